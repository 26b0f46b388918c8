/*
 * Lets the user withdraw their available balance to a chosen Alipay-style or bank-card account.
 * initView registers for account-selection events, fills in the safe phone and the referrer, and
 * starts getData, which loads the balance in cents and the novice-task reward. confirm checks, in
 * order, the phone, the referrer, the balance limit, the chosen account and the entered amount. It
 * then shows a confirmation dialog and calls CashApi.applyCash, and a second dialog with the
 * server's tip ends the screen with result 3. availableAmount, phone, reference and accountBean
 * are shared between the network callbacks, the click handlers and the event subscriber.
 */
package com.android.taoboke.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.api.CashApi;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.CashApplyBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ThirdAccountBean;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.event.AccountHolder;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.AppConstants;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashApplyActivity extends BaseActivity
{
	@Bind(R.id.cashApply_total_amount_tv) TextView totalAmountTv;
	@Bind(R.id.cashApply_account_tv) TextView accountTv;
	@Bind(R.id.cashApply_name_tv) TextView accountNameTv;
	@Bind(R.id.cashApply_bankName_tv) TextView bankNameTv;
	@Bind(R.id.cashApply_integral_tv) ClearEditText integralEt;
	@Bind(R.id.cashApply_safePhone_tv) TextView phoneTV;
	@Bind(R.id.cashApply_reference_tv) TextView referenceTV;
	@Bind(R.id.cashApply_tip_rate_ll) LinearLayout tipRateLl;
	@Bind(R.id.cashApply_tip_activity_tv) TextView tipActivityTv;
	@Bind(R.id.cashApply_bankCard_layout) LinearLayout bankCardLayout;

	/**
	 * Held in yuan after getData divides the server value by 100. It stays 0 until that response
	 * arrives, so checkLimit rejects any withdrawal made before then.
	 */
	private double availableAmount = 0;
	private String phone = null;
	private String reference = null;
	/**
	 * Set only by chooseCashAccountEven. While it is null, confirm refuses to submit and asks the
	 * user to pick an account.
	 */
	private ThirdAccountBean accountBean;

	@Override protected int getContentViewResId()
	{
		return R.layout.activity_cash_apply;
	}

	@Override protected void initView(View view)
	{
		// Must come before any AccountHolder event can arrive. It is paired with the unregister in
		// onDestroy.
		EventBus.getDefault().register(this);
		if (Utils.isCentsConversionEnabled())
		{
			initLeftTv("", "提现", R.mipmap.ic_back);
			tipRateLl.setVisibility(View.GONE);
		}
		else
		{
			initLeftTv("", "萝卜积分提现", R.mipmap.ic_back);
		}
		phone = SpUtil.getInstance(this).getString(SpUtil.PHONE);
		// Both helpers run before either result is tested, so both rows are filled in. Only the
		// first missing item gets a toast.
		boolean isChangeSafePhone = changeSafePhone();
		boolean isChangeReference = changeReference();
		if (!isChangeSafePhone)
		{
			toastShow(AppConstants.promptFirst);
		}
		else if (!isChangeReference)
		{
			toastShow(AppConstants.promptSecond);
		}
		getData();
	}

	/**
	 * Masks the stored phone for display and removes the row's drawables. It returns false when no
	 * phone is set, which both initView and the phone result path rely on.
	 */
	private boolean changeSafePhone()
	{
		if (!StringUtils.isEmpty(phone))
		{
			phoneTV.setText(Utils.maskMiddle(phone));
			phoneTV.setCompoundDrawables(null, null, null, null);
			return true;
		}
		return false;
	}

	/**
	 * Copies the current user's reference into the field that confirm checks. It leaves reference
	 * unchanged when there is no user or the reference is empty.
	 */
	private boolean changeReference()
	{
		UserBean user = App.getInstance().getCurrentUser();
		if (user != null && !StringUtils.isEmpty(user.reference))
		{
			reference = user.reference;
			referenceTV.setText(user.reference);
			referenceTV.setCompoundDrawables(null, null, null, null);
			return true;
		}
		return false;
	}

	private void getData()
	{
		UserApi.getIntegral("integral", new HudCallback<LzyResponse<Map<String, String>>>(this)
		{
			@Override public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response response2)
			{
				String available = response.data.get("available");
				try
				{
					// The server reports cents; for example, an available value of "1234" becomes
					// 12.34 and is shown as "12.34元". Text that is missing or not numeric throws,
					// and the catch shows "-" while leaving availableAmount as it was.
					availableAmount = Double.valueOf(available) / 100;
					totalAmountTv.setText(String.format("%.2f", availableAmount) + "元");
					// The low-balance toast is shown only once the phone and referrer are both
					// present, so it never hides the prompts raised in initView.
					if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(reference))
					{
						if (availableAmount < 10)
						{
							toastShow("您当前的可提现金额不足10元，无法提现。");
						}
					}
				}
				catch (Exception e)
				{
					totalAmountTv.setText("-");
				}
			}
		});
		ActivityApi.getActivityGoodsTotal("goodsTotal", new HudCallback<LzyResponse<Integer>>(this, false)
		{
			@Override public void onSuccess(LzyResponse<Integer> response, Call call, Response response2)
			{
				Integer data = response.data;
				if (data != null)
				{
					if (Utils.isCentsConversionEnabled())
					{
						// This is integer division, so a total of 1050 shows a reward of 10 yuan
						// and any remainder under 100 is dropped.
						tipActivityTv.setText("完成新手任务，即可获得" + String.format("%d", data / 100) + "元奖励");
					}
					else
					{
						tipActivityTv.setText("完成新手任务，即可获得" + data + "积分，可提现" + String.format("%d", data / 100) + "元");
					}
				}
			}
		});
	}

	@OnClick({ R.id.cashApply_account_ll, R.id.cashApply_confirm_btn, R.id.cashApply_safePhone_ll, R.id.cashApply_reference_ll })
	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.cashApply_confirm_btn:
				confirm();
				break;
			case R.id.cashApply_account_ll:
				startIntent(AccountTypeActivity.class);
				break;
			case R.id.cashApply_safePhone_ll:
				Intent bindIntent = new Intent(this, BindingActivity.class);
				bindIntent.putExtra("comeFrom", "cashApply");
				// onActivityResult branches on resultCode rather than on this request code. The
				// phone path needs the called screen to return result 1 with a "phone" extra.
				startActivityForResult(bindIntent, 1);
				break;
			case R.id.cashApply_reference_ll:
				Intent friendsIntent = new Intent(this, MyFriendsActivity.class);
				friendsIntent.putExtra("comeFrom", "cashApply");
				startActivityForResult(friendsIntent, 3);
				break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == 1)
		{
			phone = data.getStringExtra("phone");
			changeSafePhone();
		}
		else if (resultCode == 3)
		{
			changeReference();
		}
	}

	/**
	 * Each check stops the chain on the first failure and shows its own toast, so the user sees
	 * one problem at a time.
	 */
	private void confirm()
	{
		if (StringUtils.isEmpty(phone))
		{
			toastShow(AppConstants.promptFirst);
		}
		else if (StringUtils.isEmpty(reference))
		{
			toastShow(AppConstants.promptSecond);
		}
		else if (checkLimit())
		{
			if (accountBean == null)
			{
				toastShow("请选择收款账户");
			}
			else if (checkAmount())
			{
				final String amount = integralEt.getText().toString();
				// The points figure is the yuan amount times 100; for example, "12.5" shows 1250.0
				// points for 12.5 yuan. When cents conversion is enabled, the plain yuan text
				// replaces it.
				String tip = "亲爱的会员，您即将使用" + Double.valueOf(amount) * 100 + "积分转换为" + amount + "元进行提现";
				if (Utils.isCentsConversionEnabled())
				{
					tip = "亲爱的会员，您即将提现" + amount + "元";
				}
				CommonConfirmDialog dialog = new CommonConfirmDialog(this, tip, new DialogCloseListener()
				{
					@Override public void onClick(Dialog dialog, boolean confirm)
					{
						if (!confirm)
						{
							return;
						}
						CashApi.applyCash("cashApply", accountBean.getId(), amount, new HudCallback<LzyResponse<CashApplyBean>>(CashApplyActivity.this)
						{
							@Override
							public void onSuccess(LzyResponse<CashApplyBean> response, Call call, Response response2)
							{
								CommonConfirmDialog dialog = new CommonConfirmDialog(CashApplyActivity.this, response.data.getTip(), new DialogCloseListener()
								{
									@Override
									public void onClick(Dialog dialog, boolean confirm)
									{
										// Result 3 is returned once the result dialog closes,
										// whatever button the user pressed.
										setResult(3);
										CashApplyActivity.this.finish();
									}
								});
								dialog.show();
							}
						});
					}
				});
				dialog.show();
			}
		}
	}

	private boolean checkLimit()
	{
		if (availableAmount < 10)
		{
			toastShow("您当前的可提现金额不足10元，无法提现。");
			return false;
		}
		return true;
	}

	private boolean checkAmount()
	{
		String amount = integralEt.getText().toString();
		if (TextUtils.isEmpty(amount))
		{
			toastShow("请输入提现金额");
			return false;
		}
		else if (!amount.matches("^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$"))
		{
			toastShow("请输入正确的提现金额");
			return false;
		}
		else if (Double.valueOf(amount) > availableAmount)
		{
			toastShow("提现金额不能超过可提现金额");
			return false;
		}
		else if (Double.valueOf(amount) < 10)
		{
			toastShow("提现金额必须大于10元");
			return false;
		}
		return true;
	}

	@Override protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Called on the main thread when the account screen posts an AccountHolder. Type 2 shows the
	 * account, adding the name in parentheses when one is present, and hides the bank fields. Type
	 * 3 shows the bank fields. Any other type still replaces accountBean but leaves the display as
	 * it was.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void chooseCashAccountEven(AccountHolder accountHolder)
	{
		accountBean = accountHolder.getAccount();
		if (accountBean.getType() == 2)
		{
			if (StringUtils.isEmpty(accountBean.getAccount_name()))
			{
				accountTv.setText(accountBean.getAccount());
			}
			else
			{
				accountTv.setText(accountBean.getAccount() + "(" + accountBean.getAccount_name() + ")");
			}
			bankCardLayout.setVisibility(View.GONE);
			accountTv.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.mipmap.icon_logo_zfb),
				null,
				getResources().getDrawable(R.mipmap.ic_arrow),
				null);
		}
		else if (accountBean.getType() == 3)
		{
			accountTv.setText(accountBean.getAccount());
			accountTv.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.mipmap.icon_card),
				null,
				getResources().getDrawable(R.mipmap.ic_arrow),
				null);
			bankCardLayout.setVisibility(View.VISIBLE);
			accountNameTv.setText(accountBean.getAccount_name());
			if (!StringUtils.isEmpty(accountBean.getRemark()))
			{
				if (accountBean.getRemark().contains("|"))
				{
					// The bank name is taken as the text after the first "|"; for example, "x|Some
					// Bank|y" shows "Some Bank". Passing a limit of -1 keeps empty parts, so "x|"
					// yields an empty name.
					bankNameTv.setText(accountBean.getRemark().split("\\|", -1)[1]);
				}
			}
		}
	}
}
