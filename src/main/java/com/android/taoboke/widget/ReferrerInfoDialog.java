/*
 * Shows a centered dialog with a referrer's avatar, nickname, invite code and appellation, all
 * taken from a UserBean. The caller supplies the bean and a DialogCloseListener at construction.
 * onCreate inflates the layout, binds the views and then fills them. Confirm reports back through
 * the listener, while cancel only dismisses.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReferrerInfoDialog extends Dialog {
    @Bind(R.id.dialog_referrerInfo_avatar_iv)
    ImageView avatarIV;
    @Bind(R.id.dialog_referrerInfo_nickname_tv)
    TextView nickNameTV;
    @Bind(R.id.dialog_referrerInfo_invateCode_tv)
    TextView invateCodeTV;
    @Bind(R.id.dialog_referrerInfo_appellation_tv)
    TextView appellationTV;

    private UserBean friend; //需要绑定的推荐人
    private DialogCloseListener listener;
    private Context mContext;

    public ReferrerInfoDialog(Context context, UserBean friend, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.friend = friend;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_referrer_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window width is 80% of the screen, multiplying before dividing: a 1079-pixel screen
        // gives 8632 / 10 = 863, whereas dividing first would give 107 * 8 = 856.
        p.width = DisplayUtils.getScreenWidth(mContext) * 8 / 10;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);

        // With a null friend nothing is loaded, and the views keep whatever the layout defines.
        if (friend != null) {
            ImageLoader.getInstance().displayImage(friend.icon, avatarIV, ImageOptions.avatarOptions());
            // The nickname passes through Utils.maskMiddle before display, and the invite code
            // gets a text label in front of it.
            nickNameTV.setText(Utils.maskMiddle(friend.nickname));
            invateCodeTV.setText("邀请码：" + friend.inviteCode);
            appellationTV.setText(friend.appellation);
        }
    }

    @OnClick({R.id.dialog_referrerInfo_confirm_btn, R.id.dialog_referrerInfo_cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm reports true to the listener but does not dismiss the dialog; with a null
            // listener this click has no effect.
            case R.id.dialog_referrerInfo_confirm_btn:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            // Cancel dismisses without calling the listener.
            case R.id.dialog_referrerInfo_cancel_btn:
                this.dismiss();
                break;
        }
    }
}
