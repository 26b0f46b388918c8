package com.android.taoboke.api;

import com.android.taoboke.app.App;
import com.android.taoboke.bean.AgentConfigBean;
import com.android.taoboke.bean.AgentInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

import java.util.List;

public class AgentApi {

    public static void getAgentInfo(HudCallback<LzyResponse<AgentInfoBean>> callback) {

        UserBean user = App.getInstance().getCurrentUser();

        OkGo.<LzyResponse<AgentInfoBean>>b("http://203.0.113.10:9100/api/agent/info")
                .a((Object) "getAgentInfo")
                .a("userid", user.uid, new boolean[0])
                .b(callback);
    }

    public static void loginWeiXin(HudCallback<LzyResponse<Object>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<Object>>b("http://203.0.113.10:9100/api/user/login")
                .a((Object) "loginWeiXin")
                .a("userid", user.uid, new boolean[0])
                .b(callback);
    }

    public static void updateUserConfig(int action, String value, HudCallback<LzyResponse<Object>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<Object>>b("http://203.0.113.10:9100/api/user/config")
                .a((Object) "userConfig")
                .a("userid", user.uid, new boolean[0])
                .a("action", action, new boolean[0])
                .a("value", value, new boolean[0])
                .b(callback);
    }

    public static void listAgentContacts(int contactLevel, HudCallback<LzyResponse<List<AgentConfigBean>>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<List<AgentConfigBean>>>b("http://203.0.113.10:9100/api/user/config/contacts")
                .a((Object) "userConfigContacts")
                .a("userid", user.uid, new boolean[0])
                .a("type", contactLevel, new boolean[0])
                .b(callback);
    }

    public static void cancelUserAction(HudCallback<LzyResponse<Object>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<Object>>b("http://203.0.113.10:9100/api/user/action/cancel")
                .a((Object) "cancelAction")
                .a("userid", user.uid, new boolean[0])
                .b(callback);
    }

}
