/*
 * Shows the member profile screen. initView registers with EventBus and calls getData, which
 * fetches the user, caches it and fills the labels. Subscribers update the phone, nickname and
 * address labels when events arrive, and onDestroy unregisters them. Rows open edit screens or
 * pickers through onClick. The sex row opens an ActionSheet, and its choice is sent with
 * updateSex, written into the cached user, then reloaded through getData.
 */
package com.android.taoboke.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.event.TextWrapper;
import com.android.taoboke.event.TitleWrapper;
import com.android.taoboke.event.NameWrapper;
import com.android.taoboke.event.UserInfoRefreshEvent;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.SpUtil;
import com.baoyz.actionsheet.ActionSheet;
import com.bravafen.library.utils.JsonUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCenterActivity extends BaseActivity implements ActionSheet.ActionSheetListener {
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.binding_tv)
    TextView bindingTv;
    @Bind(R.id.receiver_address_tv)
    TextView receiverAddressTv;
    @Bind(R.id.appellation_tv)
    TextView appellationTv;
    @Bind(R.id.member_inviteCode_tv)
    TextView memberInviteCodeTv;
    @Bind(R.id.member_id_tv)
    TextView memberIdTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.grade_tv)
    TextView gradeTV;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "会员中心", R.mipmap.ic_back);
        // Registration is paired with the unregister in onDestroy; the three @Subscribe methods
        // below receive events only while registered.
        EventBus.getDefault().register(MemberCenterActivity.this);
        getData();
    }

    /**
     * Caches the user JSON under USER_INFO, stores it in App, and then fills the views from
     * getCurrentUser. The phone comes from SpUtil, not the response, and a null phone shows an empty
     * label.
     */
    private void getData() {
        UserApi.getUserInfo("info", new HudCallback<LzyResponse<UserBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> response, Call call, Response response2) {
                String phone = SpUtil.getInstance(mContext).getString(SpUtil.PHONE);
                //存储用户信息
                SpUtil.getInstance(mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(response.data));
                App.getInstance().setUser(response.data);
                UserBean user = App.getInstance().getCurrentUser();
                nicknameTv.setText(user.nickname);
                bindingTv.setText(phone == null ? "" : Utils.maskMiddle(phone));
                // Only whether an address exists is shown, never the address itself.
                if (!TextUtils.isEmpty(user.address)) {
                    receiverAddressTv.setText("地址已设置");
                } else {
                    receiverAddressTv.setText("未设置");
                }
                appellationTv.setText(user.appellation);
                gradeTV.setText(user.gradeName);
                memberIdTv.setText(user.uid);
                memberInviteCodeTv.setText(user.inviteCode);
                // sex 0 shows 男 and any other value shows 女, matching the 0 and 1 sent by
                // onOtherButtonClick.
                sexTv.setText(user.sex == 0 ? "男" : "女");
                // Posted after the labels are filled, by which time the App user has already been
                // replaced.
                EventBus.getDefault().post(new UserInfoRefreshEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhone(NameWrapper wrapper) {
        // The wrapper's name carries the new phone; it is shown masked and saved to SpUtil.PHONE,
        // the value getData reads.
        bindingTv.setText(Utils.maskMiddle(wrapper.getName()));
        SpUtil.getInstance(mContext).putString(SpUtil.PHONE, wrapper.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(TitleWrapper wrapper) {
        nicknameTv.setText(wrapper.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(TextWrapper wrapper) {
        // Any TextWrapper marks the address as set; the event's content is not read.
        receiverAddressTv.setText("奖品接收地址已设置");
    }

    @Override
    @OnClick({R.id.nickname_layout, R.id.binding_layout, R.id.receiver_address_layout, R.id.member_id_layout,
            R.id.grade_layout, R.id.appellation_layout, R.id.sex_layout})
    public void onClick(View view) {
        // The grade and appellation rows open through Utils helpers, while the sex row opens a
        // picker instead of a new screen.
        switch (view.getId()) {
            case R.id.nickname_layout:
                startIntent(ChangeNicknameActivity.class);
                break;
            case R.id.binding_layout:
                startIntent(BindingActivity.class);
                break;
            case R.id.receiver_address_layout:
                startIntent(ReceiverAddressActivity.class);
                break;
            case R.id.grade_layout:
                Utils.openGradeLevel();
                break;
            case R.id.appellation_layout:
                Utils.openAppellation();
                break;
            case R.id.sex_layout:
                showActionSheet();
                break;
        }
    }

    /**
     * 性别
     */
    private void showActionSheet() {
        // The ActionSheet style is applied to the activity theme before the sheet is built.
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(MemberCenterActivity.this)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismissal and cancel need no action; changes happen only in onOtherButtonClick.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // index follows the order of setOtherButtonTitles: 0 is 男 and 1 is 女, sent as sex 0 and 1.
        switch (index) {
            case 0:
                // On success the cached user and its USER_INFO copy are updated locally, then
                // getData reloads from the server and replaces both.
                UserApi.updateSex("updateSex", 0, new HudCallback<LzyResponse<Map<String, Object>>>(mContext) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                        App.getInstance().getCurrentUser().sex = 0;
                        SpUtil.getInstance(mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(App.getInstance().getCurrentUser()));
                        sexTv.setText("男");
                        getData();
                    }
                });
                break;
            case 1:
                UserApi.updateSex("updateSex", 1, new HudCallback<LzyResponse<Map<String, Object>>>(mContext) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                        sexTv.setText("女");
                        App.getInstance().getCurrentUser().sex = 1;
                        SpUtil.getInstance(mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(App.getInstance().getCurrentUser()));
                        getData();
                    }
                });
                break;
        }
    }

}
