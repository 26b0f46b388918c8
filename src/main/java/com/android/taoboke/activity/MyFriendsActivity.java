/*
 * Shows the signed-in user's referrer and lets the user bind or change one, or move an amount to
 * or from them. initView requests the referrer and hands the result to updateView, which draws
 * either an empty state or the referrer's details and stores them in friendsBean. onClick reads
 * that field to decide whether an invite code may be submitted and whose uid requests go to.
 * Submitting a code runs a chain of lookup, confirmation dialog, binding call and local user sync.
 * Utils.isCentsConversionEnabled switches icons, labels and amount parsing between money sent as
 * cents and whole points.
 */
package com.android.taoboke.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.FriendsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.android.taoboke.widget.ReferrerInfoDialog;
import com.android.taoboke.widget.StateButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyFriendsActivity extends BaseActivity {

	@Bind(R.id.id_et)
	EditText idEt;
	@Bind(R.id.confirm_btn)
	StateButton confirmBtn;
	@Bind(R.id.avatar_iv)
	ImageView avatarIv;
	@Bind(R.id.rank_btn)
	TextView rankBtn;
	@Bind(R.id.contribution_tv)
	TextView contributionTv;
	@Bind(R.id.desc_tv)
	TextView descTv;
	@Bind(R.id.nickname_tv)
	TextView nicknameTv;

	/**
	 * Referrer from the latest response, or null when none is bound. It is written only by
	 * updateView, and both the confirm check and the uid of amount requests read it.
	 */
	private FriendsBean friendsBean;

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_my_friends;
	}

	@Override
	protected void initView(View view) {
		initLeftTv("", "我的推荐人", R.mipmap.ic_back);
		// In cents mode the two action icons get their money variants; these views have no bound
		// fields, so they are found by id.
		if (Utils.isCentsConversionEnabled()) {
			ImageView claim_iv = (ImageView) findViewById(R.id.claim_iv);
			claim_iv.setImageResource(R.mipmap.ic_claim_1);
			ImageView presented_iv = (ImageView) findViewById(R.id.presented_iv);
			presented_iv.setImageResource(R.mipmap.ic_presented_1);
		}
		// The request is asynchronous and only success is handled here; data.data may be null,
		// which updateView turns into the empty state.
		UserApi.getReferrer(this, new HudCallback<LzyResponse<FriendsBean>>(this) {

			@Override
			public void onSuccess(LzyResponse<FriendsBean> data, Call call, Response response) {
				updateView(data.data);
			}
		});
	}

	private void updateView(FriendsBean bean) {
		// A missing bean or an empty uid counts as no referrer: friendsBean is cleared, so a later
		// confirm tap is treated as a first binding, and the action icons are hidden.
		if (bean == null || TextUtils.isEmpty(bean.uid)) {
			friendsBean = null;

			avatarIv.setImageResource(R.mipmap.ic_default_avatar);
			rankBtn.setVisibility(View.GONE);
			findViewById(R.id.claim_iv).setVisibility(View.GONE);
			findViewById(R.id.presented_iv).setVisibility(View.GONE);
			descTv.setVisibility(View.VISIBLE);
			nicknameTv.setVisibility(View.GONE);

		} else {
			friendsBean = bean;
			// Only canChange == 1 keeps the field editable, with the current code as a hint and
			// the button reading 修改; any other value puts the code into the field as text and
			// locks it.
			if (friendsBean.canChange == 1) {
				idEt.setHint(friendsBean.invateCode);
				idEt.setEnabled(true);
				confirmBtn.setText("修改");
			} else {
				idEt.setText(friendsBean.invateCode);
				idEt.setEnabled(false);
				confirmBtn.setText("已绑定");
			}
			confirmBtn.setNormalBackgroundColor(mContext.getResources().getColor(R.color.color_status_btn));
			confirmBtn.setPressedBackgroundColor(mContext.getResources().getColor(R.color.color_status_btn));
			confirmBtn.setTextColor(mContext.getResources().getColor(R.color.white));

			rankBtn.setText(friendsBean.appellation);
			ImageLoader.getInstance().displayImage(friendsBean.icon, avatarIv, ImageOptions.avatarOptions());
			if (Utils.isCentsConversionEnabled()) {
				// An empty contribution prints 0; otherwise cents mode formats it with
				// Utils.formatPriceWithUnit and points mode appends 积分 to the raw string.
				contributionTv.setText("我对推荐人的贡献：" + (StringUtils.isEmpty(friendsBean.contribution) ? "0" : Utils.formatPriceWithUnit(friendsBean.contribution)));
			} else {
				contributionTv.setText("我对推荐人的贡献：" + (StringUtils.isEmpty(friendsBean.contribution) ? "0" : friendsBean.contribution) + "积分");
			}
			nicknameTv.setText(Utils.maskMiddle(friendsBean.nickname));
			nicknameTv.setVisibility(View.VISIBLE);
			rankBtn.setVisibility(View.VISIBLE);
			// These icons are shown only here, together with a non-null friendsBean, so their
			// handlers can read friendsBean.uid.
			findViewById(R.id.claim_iv).setVisibility(View.VISIBLE);
			findViewById(R.id.presented_iv).setVisibility(View.VISIBLE);
			descTv.setVisibility(View.GONE);

		}
	}

	/**
	 * avatar_iv is wired to this method but has no case, so its taps fall through to default and
	 * do nothing.
	 */
	@OnClick({R.id.confirm_btn, R.id.avatar_iv, R.id.rank_btn, R.id.claim_iv, R.id.presented_iv})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// A referrer that is bound and not changeable makes the tap a no-op.
			if (friendsBean == null || friendsBean.canChange == 1) {
				String invateCode = idEt.getText().toString().trim();
				if (TextUtils.isEmpty(invateCode)) {
					toastShow("请输入邀请码");
					return;
				}
				// When changing, the trimmed input must differ from the current code, e.g. current
				// ABC with input " ABC " is rejected before any request.
				if (friendsBean != null && friendsBean.canChange == 1) {
					if (invateCode.equals(friendsBean.invateCode)) {
						toastShow("请输入不同的邀请码");
						return;
					}
				}
				// 查询邀请码
				UserApi.getInviteCodeInfo(invateCode, new HudCallback<LzyResponse<UserBean>>(this) {

					@Override
					public void onSuccess(LzyResponse<UserBean> data, Call call, Response response) {
						// A lookup that returns no user shows nothing; otherwise the found user is
						// shown in ReferrerInfoDialog for confirmation.
						if (data.data != null) {
							final UserBean userBean = data.data;
							new ReferrerInfoDialog(MyFriendsActivity.this, userBean, new DialogCloseListener() {

								@Override
								public void onClick(final Dialog dialog, boolean confirm) {
									// Only a confirmed dialog binds, passing the found user's uid
									// as a string; a dismissal sends nothing.
									if (confirm) {

										// 绑定邀请人
										UserApi.addReferrer(MyFriendsActivity.this, String.valueOf(userBean.uid), new HudCallback<LzyResponse<FriendsBean>>(MyFriendsActivity.this) {

											@Override
											public void onSuccess(LzyResponse<FriendsBean> data, Call call, Response response) {

												// 同步用户信息
												UserBean user = App.getInstance().getCurrentUser();
												// The cached current user takes the new referrer's
												// invite code and is saved both in App and as JSON
												// through SpUtil under USER_INFO, before the view is
												// redrawn from the response.
												user.reference = userBean.inviteCode;
												App.getInstance().setUser(user);
												SpUtil.getInstance(MyFriendsActivity.this.mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(user));

												updateView(data.data);
												toastShow("操作成功");
												// The dialog is dismissed only here, after a
												// successful bind.
												dialog.dismiss();

												// 如果来自返现页面，提交成功后，就关闭回退到返现界面
												if ("cashApply".equals(getIntent().getStringExtra("comeFrom"))) {
													setResult(3);
													finish();
												}

											}
										});
									}
								}
							}).show();
						}
					}
				});
			}
			break;
		case R.id.rank_btn:
			Utils.openAppellation();
			break;
		// Asks the referrer for an amount; requests from this case pass 2 as the type to
		// sendPresent, while presented_iv passes 1.
		case R.id.claim_iv:
			if (Utils.isCentsConversionEnabled()) {
				CommonConfirmDialog dialog = new CommonConfirmDialog(this, "找他借钱", 1, new DialogCloseListener() {

					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (confirm) {
							try {
								CommonConfirmDialog loginDialog = (CommonConfirmDialog) dialog;
								// The amount is entered in whole units and sent as cents, e.g.
								// "1.5" becomes 150. intValue drops any fraction of a cent. A
								// parse failure lands in the catch, so nothing is sent.
								int cents = new BigDecimal(Double.toString(Double.valueOf(loginDialog.getInputValue()))).movePointRight(2).intValue();
								UserApi.sendPresent(this, friendsBean.uid, cents, 2, new HudCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {

									@Override
									public void onSuccess(LzyResponse<Map<String, Object>> data, Call call, Response response) {
										toastShow("借钱申请成功，请等待推荐人确认。");
									}
								});
							} catch (Exception e) {
							}
						}
					}
				});
				dialog.show();
				dialog.setEditHint("请输入金额");
			} else {
				CommonConfirmDialog dialog = new CommonConfirmDialog(this, "索要积分", 1, new DialogCloseListener() {

					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (confirm) {
							try {
								CommonConfirmDialog loginDialog = (CommonConfirmDialog) dialog;
								// Points must be a whole number: input such as 1.5 or blank text
								// throws NumberFormatException, which the catch swallows, so
								// nothing is sent and no message appears.
								int inputValue = Integer.valueOf(loginDialog.getInputValue());
								UserApi.sendPresent(this, friendsBean.uid, inputValue, 2, new HudCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {

									@Override
									public void onSuccess(LzyResponse<Map<String, Object>> data, Call call, Response response) {
										toastShow("索要申请成功，请等待推荐人确认。");
									}
								});
							} catch (Exception e) {
							}
						}
					}
				});
				dialog.show();
			}
			break;

		case R.id.presented_iv:
			// Giving requires a logged-in user; otherwise the tap does nothing.
			if (Utils.isLoggedIn()) {
				if (Utils.isCentsConversionEnabled()) {
					CommonConfirmDialog dialog = new CommonConfirmDialog(this, "借钱给他", 1, new DialogCloseListener() {

						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {
								try {
									CommonConfirmDialog loginDialog = (CommonConfirmDialog) dialog;
									// Same cents conversion as in claim_iv, e.g. 2.35 becomes 235;
									// here a parse failure shows 请输入正确的金额.
									int cents = new BigDecimal(Double.toString(Double.valueOf(loginDialog.getInputValue()))).movePointRight(2).intValue();
									UserApi.sendPresent(this, friendsBean.uid, cents, 1, new HudCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {

										@Override
										public void onSuccess(LzyResponse<Map<String, Object>> data, Call call, Response response) {
											// Only successful gifts post IntegralUpdateEvent on
											// the default EventBus; the claim requests post
											// nothing.
											EventBus.getDefault().post(new IntegralUpdateEvent());
											toastShow("操作成功");
										}
									});
								} catch (Exception e) {
									toastShow("请输入正确的金额");
								}
							}
						}
					});
					dialog.show();
					dialog.setEditHint("请输入金额");
				} else {
					CommonConfirmDialog dialog = new CommonConfirmDialog(this, "赠送积分", 1, new DialogCloseListener() {
						
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {
								try {
									CommonConfirmDialog loginDialog = (CommonConfirmDialog) dialog;
									// Whole points only, e.g. 100 is sent as 100, while 1.5 or
									// blank text lands in the catch and shows the message.
									int inputValue = Integer.valueOf(loginDialog.getInputValue());
									UserApi.sendPresent(this, friendsBean.uid, inputValue, 1, new HudCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {
										
										@Override
										public void onSuccess(LzyResponse<Map<String, Object>> data, Call call, Response response) {
											EventBus.getDefault().post(new IntegralUpdateEvent());
											toastShow("赠送成功");
										}
									});
								} catch (Exception e) {
									toastShow("请输入正确的金额");
								}
							}
						}
					});
					dialog.show();
				}
			}
			break;
		default:
			break;
		}
	}
}
