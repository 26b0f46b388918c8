/*
 * Sets up process-wide services when the application starts and holds two pieces of shared state:
 * the activity most recently resumed and the logged-in user. init starts OkGo, installs an
 * interceptor that sends every request to a server named by a system property when that property
 * parses, starts the SDKs, and tracks the front activity through lifecycle callbacks. The user is
 * kept in memory and loaded lazily from SpUtil; clearSession empties both.
 */
package com.android.taoboke.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.taoboke.bean.UserBean;
import com.android.taoboke.openim.SdkInitializer;
import com.android.taoboke.util.SpUtil;
import com.bravafen.library.activity.BaseApplication;
import com.lzy.okgo.OkGo;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The application: starts OkGo and the SDKs, keeps the current activity and the logged-in user.
 */
public class App extends BaseApplication {
    /** Java system property naming the server every request goes to, e.g. http://127.0.0.1:9000. */
    public static final String SERVER_PROPERTY = "taoboke.server";

    /**
     * Last resumed activity, or null once it has been destroyed; written by the lifecycle
     * callbacks below.
     */
    public Activity mCurrentActivity;
    /**
     * In-memory user; null means not loaded yet or logged out.
     */
    private UserBean user;

    public static App getInstance() {
        return (App) BaseApplication.getInstance();
    }

    @Override
    protected void init() {
        OkGo.init(this);
        // HttpUrl.parse returns null for a value it cannot read, and then no interceptor is added
        // and requests keep their own hosts.
        final HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server != null) {
            OkGo.getInstance().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    Request request = chain.request();
                    // Only scheme, host and port are replaced; path and query are kept, so a
                    // request changes where it goes but not what it asks for.
                    HttpUrl url = request.url().newBuilder().scheme(server.scheme())
                            .host(server.host()).port(server.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        SdkInitializer.initSdk(this);
        SdkInitializer.initFeedback(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume overwrites it, so it follows the activity most recently brought to
                // the front.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the current one, so a screen
                // finishing behind a newer one does not wipe the reference.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    /** The logged-in user: the one set last, else the one stored at the last login. */
    public UserBean getCurrentUser() {
        // Read from preferences only while memory is empty and a stored user exists; after that
        // the cached user is returned until setUser or clearSession replaces it.
        if (user == null && !TextUtils.isEmpty(SpUtil.getInstance(this).getString(SpUtil.USER_INFO))) {
            user = SpUtil.getInstance(this).getUserBean(SpUtil.USER_INFO);
        }
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /** Forgets the session: the stored token and user, and the user in memory. */
    public void clearSession() {
        SpUtil sp = SpUtil.getInstance(this);
        sp.putString(SpUtil.TOKEN, "");
        sp.remove(SpUtil.USER_INFO);
        // Clearing memory as well stops getCurrentUser from returning the old user, and with the
        // stored entry removed it has nothing to reload.
        user = null;
    }

    @Override
    protected void onDestory() {
    }

    @Override
    protected boolean isDebugModel() {
        return false;
    }
}
