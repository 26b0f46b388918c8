/*
 * Talks to the agent service, which is a separate host from the other API classes. Each method
 * reads the current user from App and sends that user's uid as userid, plus any extra form fields.
 * Every request carries a fixed string tag named after its action, so cancelling by tag works per
 * action rather than per screen.
 */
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

        // The current user is dereferenced directly, and each method here repeats this step. If
        // App holds no user, user.uid throws a NullPointerException before any request is built,
        // so these calls belong after login.
        UserBean user = App.getInstance().getCurrentUser();

        OkGo.<LzyResponse<AgentInfoBean>>post("http://203.0.113.10:9100/api/agent/info")
                .tag("getAgentInfo")
                .params("userid", user.uid)
                .execute(callback);
    }

    public static void loginWeiXin(HudCallback<LzyResponse<Object>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<Object>>post("http://203.0.113.10:9100/api/user/login")
                .tag("loginWeiXin")
                .params("userid", user.uid)
                .execute(callback);
    }

    /**
     * action and value are forwarded as given, and this method does not check them.
     */
    public static void updateUserConfig(int action, String value, HudCallback<LzyResponse<Object>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<Object>>post("http://203.0.113.10:9100/api/user/config")
                .tag("userConfig")
                .params("userid", user.uid)
                .params("action", action)
                .params("value", value)
                .execute(callback);
    }

    /**
     * contactLevel is sent under the key type.
     */
    public static void listAgentContacts(int contactLevel, HudCallback<LzyResponse<List<AgentConfigBean>>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<List<AgentConfigBean>>>post("http://203.0.113.10:9100/api/user/config/contacts")
                .tag("userConfigContacts")
                .params("userid", user.uid)
                .params("type", contactLevel)
                .execute(callback);
    }

    public static void cancelUserAction(HudCallback<LzyResponse<Object>> callback) {
        UserBean user = App.getInstance().getCurrentUser();
        OkGo.<LzyResponse<Object>>post("http://203.0.113.10:9100/api/user/action/cancel")
                .tag("cancelAction")
                .params("userid", user.uid)
                .execute(callback);
    }

}
