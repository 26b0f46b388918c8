/*
 * Shows the agent account's WeChat login state and its authorization settings, and lets the user
 * change them. Every user action first reloads the agent info through getAgentInfo with an action
 * code. The success callback refreshes the views, recomputes online from login_state, and then
 * actionTag either sends a config update or opens AgentConfigActivity. The switches stay
 * unclickable until the loaded info says the account is online, and failed requests put them back
 * to the last loaded values in infoBean. Login results arrive later as EventBus events that open
 * AgentSysLoginDialog, whose dismissal either reloads the info or restarts login.
 */
package com.android.taoboke.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.taoboke.R;
import com.android.taoboke.api.AgentApi;
import com.android.taoboke.bean.AgentInfoBean;
import com.android.taoboke.bean.AgentLoginQrCodeMessageBean;
import com.android.taoboke.bean.AgentSecondLoginMessageBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.event.HeaderHolder;
import com.android.taoboke.event.SubtitleHolder;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.AgentSysLoginDialog;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.kprogresshud.KProgressHUDInterface;
import com.bravafen.library.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentSysActivity extends BaseActivity {

    @Bind(R.id.agentSys_img_iv)
    ImageView agentImgIV;
    @Bind(R.id.agentSys_nickName_tv)
    TextView nickNameTV;
    @Bind(R.id.agentSys_online_state_tv)
    TextView onlineStateTV;
    @Bind(R.id.agentSys_login_time_tv)
    TextView loginTimeTV;
    @Bind(R.id.agentSys_circle_broadcast_auth_switch)
    SwitchCompat circleBroadcastAuthSwitch;
    @Bind(R.id.agentSys_group_broadcast_count_tv)
    TextView groupBroadcastCountTV;
    @Bind(R.id.agentSys_robot_auth_switch)
    SwitchCompat robotAuthSwitch;
    @Bind(R.id.agentSys_robot_auth_detail_layout)
    LinearLayout robotAuthDetailLayout;
    @Bind(R.id.agentSys_robot_group_auth_count_tv)
    TextView robotGroupAuthCountTV;
    @Bind(R.id.agentSys_robot_friend_auth_count_tv)
    TextView robotFriendAuthCountTV;
    @Bind(R.id.agentSys_login_btn)
    Button loginBtn;


    /**
     * Holds the last successful info response and stays null until one arrives; the reset methods
     * use it to restore the switches and do nothing while it is null.
     */
    private AgentInfoBean infoBean;
    /**
     * Set only by changeOnlineState; it gates actionTag and decides what the login button does.
     */
    private boolean online = false;
    // -1 only refreshes the info; 1..5 run the matching action once the info is loaded
    private int tag;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agent_sys;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "代理授权", R.mipmap.ic_back);
        // Registration here pairs with the unregister in onDestroy; the login events handled below
        // are only received while the activity is registered.
        EventBus.getDefault().register(this);
        // The switches start unclickable so they can't be toggled before the first info load
        // proves the account online; changeOnlineState enables them.
        circleBroadcastAuthSwitch.setClickable(false);
        robotAuthSwitch.setClickable(false);

        // A SwitchCompat toggles its checked state before calling this listener, so by the time
        // actionTag runs, isChecked holds the new value the user wants. Example: switch off, tap,
        // checked becomes true, getAgentInfo(1), and later updateConfig(1, "1").
        circleBroadcastAuthSwitch
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAgentInfo(1);
                    }
                });

        robotAuthSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAgentInfo(2);
            }
        });


        loadData();
    }


    private void loadData() {
        getAgentInfo(-1);
    }


    /**
     * Every user action goes through a fresh info load. The callback copies _tag into the field
     * tag first, so if requests overlap, each response acts on the tag of its own request.
     */
    private void getAgentInfo(final int _tag) {
        tag = _tag;
        AgentApi.getAgentInfo(new HudCallback<LzyResponse<AgentInfoBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<AgentInfoBean> response, Call call, Response response2) {
                tag = _tag;
                // If data is null, the old infoBean and views are kept, but changeOnlineState and
                // the action still run against that older info.
                if (response.data != null) {
                    infoBean = response.data;
                    ImageLoader.getInstance().displayImage(infoBean.wx_img, agentImgIV, ImageOptions.roundedOptions(R.mipmap.allmorentu, 20));
                    nickNameTV.setText(Utils.nullToDash(infoBean.wx_nick_name));
                    loginTimeTV.setText("上次登录时间：" + Utils.nullToDash(infoBean.login_time));
                    // Only a plain refresh overwrites the switches from the server; for codes 1
                    // and 2 the user's just-toggled state must survive until actionTag reads it.
                    if (tag == -1) {
                        setCircleBroadcastAuth(infoBean.broadcast_circle_auth);
                        setRobotAuth(infoBean.robot_auth);
                    }

                    // Null counts show "-" rather than "null".
                    groupBroadcastCountTV.setText(infoBean.broadcast_auth_group_count == null ? "-" : infoBean.broadcast_auth_group_count.toString());
                    robotGroupAuthCountTV.setText(infoBean.robot_auth_group_count == null ? "-" : infoBean.robot_auth_group_count.toString());
                    robotFriendAuthCountTV.setText(infoBean.robot_auth_friend_count == null ? "-" : infoBean.robot_auth_friend_count.toString());
                }
                changeOnlineState();

                // Code -1 stops after refreshing the views; codes 0 and up go on to the action.
                if (tag >= 0)
                    actionTag();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Uses the request's own _tag so a failed switch action reverts only the switch
                // that started it; codes 3 to 5 have nothing to revert.
                if (_tag == 1)
                    resetCircleBroadcastAuth();
                else if (_tag == 2)
                    resetRobotAuth();
            }

        });
    }

    private void changeOnlineState() {
        // Online only when login_state is exactly 1; a null infoBean, a null state or any other
        // value means offline.
        if (infoBean != null) {
            if (infoBean.login_state != null && infoBean.login_state == 1)
                online = true;
            else
                online = false;
        } else
            online = false;

        if (online) {
            circleBroadcastAuthSwitch.setClickable(true);
            robotAuthSwitch.setClickable(true);

            loginBtn.setVisibility(View.GONE);
            loginBtn.setText("退出登录");

            onlineStateTV.setText("在线");
            onlineStateTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_agent_online_state));
        } else {
            circleBroadcastAuthSwitch.setClickable(false);
            robotAuthSwitch.setClickable(false);

            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setText("授权登录");

            // Overwrites the nickname set just before in the success callback, so offline always
            // shows the login prompt whatever wx_nick_name holds.
            nickNameTV.setText("请登录");
            onlineStateTV.setText("离线");
            onlineStateTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_agent_offline_state));
        }
    }

    private void actionTag() {
        // While offline, no request is sent: a toggled switch is put back to its loaded value and
        // a prompt is shown.
        if (!online) {
            if (tag == 1)
                resetCircleBroadcastAuth();
            else if (tag == 2)
                resetRobotAuth();
            toastShow("请登录");
            return;
        }

        switch (tag) {
            case 1:
                // The action code maps to a config type: code 1 sends type 1 and code 2 sends type
                // 3, each with "1" or "0" from the switch's state after the click; codes 3, 4 and
                // 5 open the contacts screen with types 1, 2 and 3.
                updateConfig(1, circleBroadcastAuthSwitch.isChecked() ? "1" : "0");
                break;
            case 2:
                updateConfig(3, robotAuthSwitch.isChecked() ? "1" : "0");
                break;
            case 3:
                configContacts(1, "代发的群");
                break;
            case 4:
                configContacts(2, "不需要返利托管的群");
                break;
            case 5:
                configContacts(3, "不需要返利托管的好友");
                break;
        }
    }

    private void resetCircleBroadcastAuth() {
        if (infoBean != null)
            setCircleBroadcastAuth(infoBean.broadcast_circle_auth);
    }

    private void resetRobotAuth() {
        if (infoBean != null)
            setRobotAuth(infoBean.robot_auth);
    }


    private void setCircleBroadcastAuth(Integer broadcast_circle_auth) {
        // Null or any value other than 1 leaves the switch unchecked.
        circleBroadcastAuthSwitch.setChecked(broadcast_circle_auth != null && broadcast_circle_auth == 1);
    }

    private void setRobotAuth(Integer robot_auth) {
        boolean show = robot_auth != null && robot_auth == 1;

        robotAuthSwitch.setChecked(show);
        // The robot detail rows are shown only while robot authorization is on, so they follow
        // every change to that switch.
        robotAuthDetailLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateConfig(final int configType, final String value) {

        AgentApi.updateUserConfig(configType, value, new HudCallback<LzyResponse<Object>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response response2) {
                switch (configType) {
                    case 1:
                        // On success the switch is set from the value that was sent, so "1" parses
                        // to 1 and checks it. infoBean is not updated here; it still holds the
                        // value from the last info load.
                        setCircleBroadcastAuth(Integer.valueOf(value));
                        break;
                    case 3:
                        setRobotAuth(Integer.valueOf(value));
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // On failure the switch goes back to the loaded value, undoing the user's toggle.
                switch (configType) {
                    case 1:
                        resetCircleBroadcastAuth();
                        break;
                    case 3:
                        resetRobotAuth();
                        break;

                    default:
                        break;
                }
            }

        });
    }

    private KProgressHUDInterface kProgressHUDInterface = new KProgressHUDInterface() {

        @Override
        public void onDismiss() {
        }

        @Override
        public void onCancel() {
        }
    };

    private void loginAgentSys() {
        // The progress dialog stays up after the request succeeds. It is dismissed by a later
        // login event, or here on error, because the login outcome comes through EventBus rather
        // than this callback.
        showProgressDialog();
        getmHud().setHudInterface(kProgressHUDInterface);
        AgentApi.loginWeiXin(new HudCallback<LzyResponse<Object>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response response2) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
            }
        });

    }


    private void configContacts(int configType, String title) {
        // The config screen gets the type and title as extras. Its result is checked in
        // onActivityResult by result code only, not by this request code.
        Intent intent = new Intent(this, AgentConfigActivity.class);
        intent.putExtra("type", configType);
        intent.putExtra("title", title);
        startActivityForResult(intent, 1);
    }


    private void cancelAction() {
        // The response is ignored; the request only tells the server to drop any pending user
        // action.
        AgentApi.cancelUserAction(new HudCallback<LzyResponse<Object>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response response2) {

            }
        });
    }


    @OnClick({R.id.agentSys_group_broadcast_layout, R.id.agentSys_robot_group_auth_layout, R.id.agentSys_robot_friend_auth_layout, R.id.agentSys_login_btn})
    @Override
    public void onClick(View v) {
        // The three layouts don't act directly; they reload the info with codes 3 to 5, so the
        // target screen opens only if the account is still online.
        switch (v.getId()) {

            case R.id.agentSys_group_broadcast_layout:
                getAgentInfo(3);
                break;
            case R.id.agentSys_robot_group_auth_layout:
                getAgentInfo(4);
                break;
            case R.id.agentSys_robot_friend_auth_layout:
                getAgentInfo(5);
                break;

            case R.id.agentSys_login_btn:
                if (online) {
                    new CommonConfirmDialog(AgentSysActivity.this, "是否退出微信登录？", new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    }).show();
                } else {
                    // Offline: start the WeChat login, whose outcome arrives through the EventBus
                    // handlers below.
                    loginAgentSys();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from the config screen reloads everything with code -1 so the counts shown
        // here are refreshed.
        if (resultCode == 1) {
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen cancels any pending server-side action.
        cancelAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentLoginQrCodeEven(HeaderHolder event) {
        dismissProgressDialog();
        AgentLoginQrCodeMessageBean messageBean = JSONObject.parseObject(event.getValue(), AgentLoginQrCodeMessageBean.class);

        if (messageBean != null) {
            if (messageBean.getState()==0){
                if (!StringUtils.isEmpty(messageBean.getTip())) {
                    toastShow(messageBean.getTip());
                }
            }else {
                AgentSysLoginDialog dialog = new AgentSysLoginDialog(AgentSysActivity.this, messageBean);
                dialog.setOnDismissListener(agentLoginDialogDissListener);
                dialog.show();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentSecondLoginEven(SubtitleHolder event) {
        dismissProgressDialog();
        AgentSecondLoginMessageBean messageBean = JSONObject.parseObject(event.getValue(), AgentSecondLoginMessageBean.class);

        if (messageBean != null) {
            if (messageBean.getState()==0){
                dismissProgressDialog();
                if (!StringUtils.isEmpty(messageBean.getTip())) {
                    toastShow(messageBean.getTip());
                }
            }else {
                AgentSysLoginDialog dialog = new AgentSysLoginDialog(AgentSysActivity.this, messageBean);
                dialog.setOnDismissListener(agentLoginDialogDissListener);
                dialog.show();
            }

        }
    }

    private DialogInterface.OnDismissListener agentLoginDialogDissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // The cast assumes this listener is attached only to AgentSysLoginDialog instances, as
            // both event handlers do. Every dismissal cancels the pending action; result 1 then
            // reloads the info, result 2 starts login again, and any other result stops there.
            AgentSysLoginDialog agentSysLoginDialog = (AgentSysLoginDialog) dialog;
            cancelAction();
            if (agentSysLoginDialog.result == 1) {
                loadData();
            }else if (agentSysLoginDialog.result == 2){
                loginAgentSys();
            }
        }
    };
}
