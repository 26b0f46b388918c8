/*
 * Asks the user for an invite code and attaches the code's owner as the current user's referrer.
 * onCreate sets the layout, binds the field and button, then sizes and centres the window. Confirm
 * looks the code up with UserApi.getInviteCodeInfo and shows the owner in a ReferrerInfoDialog.
 * Only when that dialog reports confirmation does it call UserApi.addReferrer with the owner's
 * uid. On success the local user record is updated in memory and in preferences, and both dialogs
 * close.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.FriendsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.SpUtil;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class InviteCodeDialog extends Dialog {
    @Bind(R.id.dialog_inviteCode_et)
    ClearEditText editText;
    /**
     * Kept because the nested callbacks and the referrer dialog all need a Context, which they
     * reach through InviteCodeDialog.this.
     */
    private Context mContext;

    public InviteCodeDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_code);
        // Must follow setContentView, since the views to bind exist only once the layout is set;
        // initView then uses editText.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        // Uses integer arithmetic: a 1080-pixel-wide screen gives 1080 * 7 / 10 = 756 pixels.
        attributes.width = screenWidth * 7 / 10;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Touches outside the dialog no longer dismiss it.
        setCanceledOnTouchOutside(false);
        editText.setText("");
    }

    @OnClick({R.id.dialog_inviteCode_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_inviteCode_confirm_btn: {
                // Surrounding spaces are dropped, so input made only of spaces counts as empty and
                // gets the prompt toast.
                String inviteCode = editText.getText().toString().trim();
                if (!StringUtils.isEmpty(inviteCode)) {
                    UserApi.getInviteCodeInfo(inviteCode, new HudCallback<LzyResponse<UserBean>>(mContext) {
                                @Override
                                public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                                    final UserBean userBean = userBeanLzyResponse.data;
                                    // With no user data in the response, nothing else happens and
                                    // this dialog stays open.
                                    if (userBean != null) {
                                        new ReferrerInfoDialog(InviteCodeDialog.this.mContext, userBean, new DialogCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirmed) {
                                                if (confirmed) {
                                                    UserApi.addReferrer(
                                                            InviteCodeDialog.this.mContext,
                                                            String.valueOf(userBean.uid),
                                                            new HudCallback<LzyResponse<FriendsBean>>(InviteCodeDialog.this.mContext) {
                                                                @Override
                                                                public void onSuccess(LzyResponse<FriendsBean> friendsBeanLzyResponse, Call call, Response response) {
                                                                    UserBean user = App.getInstance().getCurrentUser();
                                                                    user.reference = userBean.inviteCode;
                                                                    App.getInstance().setUser(user);
                                                                    // Writing the JSON copy keeps the stored user in
                                                                    // step with the in-memory one set just above.
                                                                    SpUtil.getInstance(InviteCodeDialog.this.mContext).putString(SpUtil.USER_INFO, JsonUtils.toJson(user));
                                                                    ToastUtils.show(InviteCodeDialog.this.mContext, "操作成功");
                                                                    // Both dialogs are closed only after addReferrer
                                                                    // succeeds, the referrer dialog first.
                                                                    dialog.dismiss();
                                                                    InviteCodeDialog.this.dismiss();
                                                                }
                                                            });
                                                }
                                            }
                                        }).show();
                                    }
                                }
                            }
                    );
                } else {
                    ToastUtils.show(mContext, "请输入邀请码");
                }
            }
            break;
        }
    }
}
