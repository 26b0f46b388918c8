package com.android.taoboke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.FavorableFragment;
import com.android.taoboke.activity.fragment.IndexFragment;
import com.android.taoboke.activity.fragment.MyFragment;
import com.android.taoboke.activity.fragment.SeckillFragment;
import com.android.taoboke.activity.fragment.ServiceFragment;
import com.android.taoboke.activity.fragment.WalletNewFragment;
import com.android.taoboke.activity.fragment.search.SearchFragment;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LiveUnReadNumEven;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.MsgBean;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.PushBean;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.CountHolder;
import com.android.taoboke.event.LiveLoadMoreEvent;
import com.android.taoboke.event.ProductListHolder;
import com.android.taoboke.event.RefreshEvent;
import com.android.taoboke.event.MessagesChangedEvent;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.openim.OpenimManager;
import com.android.taoboke.util.PopupManager;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.socket.SessionKeeper;
import com.android.taoboke.widget.BadgeView;
import com.bravafen.library.utils.AppManager;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.JsonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The main screen: a bottom tab bar over the tab fragments. Each tab's fragment is created the
 * first time it is shown, then hidden and shown again (the fragments refresh in onHiddenChanged).
 */
public class MainActivity extends BaseActivity {

    /** Tab fragments, at their tabs' indexes in TAB_IDS; each class name is its fragment's tag. */
    private static final Class<?>[] TAB_FRAGMENTS = {IndexFragment.class, FavorableFragment.class,
            SearchFragment.class, ServiceFragment.class, WalletNewFragment.class, MyFragment.class,
            SeckillFragment.class};
    private static final int[] TAB_IDS = {R.id.main_tab_index, R.id.main_tab_favorable,
            R.id.main_tab_live, R.id.main_tab_service, R.id.main_tab_wallet, R.id.main_tab_my,
            R.id.main_tab_seckill};
    private static final int LIVE_TAB = 2;

    private long mLastClickBackTime = 0;
    /** The user's unread messages, for the mine tab's badge (MyFragment.initUserUnread). */
    private int mUnreadMessages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(getIntent().getBooleanExtra("turnToLive", false) ? LIVE_TAB : 0);
        // The start-up popups (version, notices, recommendations) and the socket keep-alive.
        PopupManager.getInstance(this).start();
        SessionKeeper.getInstance(this).start();
        // After a fresh login only the token is stored: fetch the user the tabs show.
        if (App.getInstance().getCurrentUser() == null) {
            UserApi.getUserInfo(this, new HudCallback<LzyResponse<UserBean>>(this, false) {
                @Override
                public void onSuccess(LzyResponse<UserBean> response, Call call, Response response2) {
                    SpUtil.getInstance(MainActivity.this).putString(SpUtil.USER_INFO, JsonUtils.toJson(response.data));
                    App.getInstance().setUser(response.data);
                    EventBus.getDefault().post(new IntegralUpdateEvent());
                }
            });
        }
        initChatUnread();
        loadUnreadMessages(1, 0);
        loadUserSetting();
    }

    /** The user's settings that the goods views, the buy style and the chat read from SpUtil. */
    private void loadUserSetting() {
        ContentApi.getUserSetting(this, new HudCallback<LzyResponse<Map<String, Object>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                SpUtil sp = SpUtil.getInstance(MainActivity.this);
                Map<String, Object> setting = response.data;
                sp.putFloat(SpUtil.REWARD_SELF, ((Number) setting.get(SpUtil.REWARD_SELF)).floatValue());
                sp.putString(SpUtil.BUY_STYLE, (String) setting.get(SpUtil.BUY_STYLE));
                sp.putString(SpUtil.SERVICE_NAME, (String) setting.get(SpUtil.SERVICE_NAME));
                sp.putInt(SpUtil.LIVE_PUSH_SWITCH, ((Number) setting.get(SpUtil.LIVE_PUSH_SWITCH)).intValue());
            }
        });
    }

    /** Counts the unread messages (flag "1") page by page, then shows the count on the mine tab. */
    private void loadUnreadMessages(final int start, final int counted) {
        UserApi.getMessages(this, start, new HudCallback<LzyResponse<Map<String, List<MsgBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<MsgBean>>> response, Call call, Response response2) {
                List<MsgBean> list = response.data.get("list");
                int unread = counted;
                for (MsgBean msg : list) {
                    if ("1".equals(msg.flag)) {
                        unread++;
                    }
                }
                if (list.size() == 10) {
                    loadUnreadMessages(start + 1, unread);
                    return;
                }
                mUnreadMessages = unread;
                Fragment my = getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName());
                if (my != null) {
                    ((MyFragment) my).initUserUnread = unread;
                }
                EventBus.getDefault().post(new CountHolder(unread));
            }
        });
    }

    /** Posted after a message is read or deleted and on every push: the mine tab's count again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesChanged(MessagesChangedEvent event) {
        loadUnreadMessages(1, 0);
    }

    /** Logs in to the chat service once (only GuideActivity did), then shows its unread count on the service tab. */
    private void initChatUnread() {
        Runnable listen = new Runnable() {
            @Override
            public void run() {
                final YWIMKit imKit = OpenimManager.getInstance().getIMKit();
                imKit.getConversationService().addTotalUnreadChangeListener(new IYWConversationUnreadChangeListener() {
                    @Override
                    public void onUnreadChange() {
                        Fragment service = getSupportFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
                        if (service != null && service.getView() != null) {
                            ((ServiceFragment) service).updateUnRead(imKit.getConversationService().getAllUnreadCount());
                        }
                    }
                });
            }
        };
        if (OpenimManager.getInstance().loggedIn) {
            listen.run();
        } else {
            OpenimManager.getInstance().login2(listen);
        }
    }

    /** A push in the foreground (DemoIntentService): a notice (topic 5) shows in NoticeDialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPush(PushBean push) {
        if (push.topic == 5 && push.content != null) {
            PopupManager.getInstance(this).showNotice(push.content.id, "0");
        }
    }

    /** ShareProductDialog's confirm: the products go to the share panel as a web page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareProducts(ProductListHolder holder) {
        List<ProductBean> products = holder.getProducts();
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (ProductBean product : products) {
            names.append(names.length() == 0 ? "" : "\n").append(product.getProduct_name());
        }
        UMWeb web = new UMWeb(products.get(0).getItem_url());
        web.setTitle(products.get(0).getProduct_name());
        web.setThumb(new UMImage(this, products.get(0).getPic()));
        web.setDescription(names.toString());
        shareMedia(web, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("turnToLive", false)) {
            // An existing live tab may be on its preview page: SearchFragment.showLiveFragment.
            Fragment live = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENTS[LIVE_TAB].getName());
            showTab(LIVE_TAB);
            if (live != null && live.getView() != null) {
                ((SearchFragment) live).showLiveFragment();
                // Its list fetches the messages after its last one, the pushed one among them.
                EventBus.getDefault().post(new LiveLoadMoreEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
                break;
            }
        }
    }

    /** Shows tab index, creating its fragment on first use, and hides the others. */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            String tag = TAB_FRAGMENTS[i].getName();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (i == index && fragment == null) {
                fragment = Fragment.instantiate(this, tag);
                if (fragment instanceof MyFragment) {
                    ((MyFragment) fragment).initUserUnread = mUnreadMessages;
                } else if (fragment instanceof ServiceFragment && OpenimManager.getInstance().getIMKit() != null) {
                    ((ServiceFragment) fragment).initTotalUnread = OpenimManager.getInstance().getIMKit().getConversationService().getAllUnreadCount();
                }
                ft.add(R.id.main_container, fragment, tag);
            } else if (i == index) {
                ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Posted by HudCallback when the server answers that the session timed out. The first one
     * clears the stored session and sends the user back to login; RELOGIN_LOCK stops the others
     * until a later request succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        SpUtil sp = SpUtil.getInstance(this);
        if (sp.getBoolean(SpUtil.RELOGIN_LOCK)) {
            return;
        }
        sp.putBoolean(SpUtil.RELOGIN_LOCK, true);
        App.getInstance().clearSession();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("reLogin", true);
        startActivity(intent);
        AppManager.getInstance().finishAllActivities();
    }

    private BadgeView liveBadgeView;
    private int liveUnReadNum = 0;

    /**
     * The live tab's badge counts new live messages while another tab is shown; it clears once
     * the live page shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUnReadNum(LiveUnReadNumEven event) {
        if (event.getNum() != Integer.MIN_VALUE && findViewById(R.id.main_tab_live).isSelected()) {
            return;
        }
        if (liveBadgeView == null) {
            liveBadgeView = new BadgeView(this, findViewById(R.id.main_tab_live));
        }
        liveUnReadNum = event.getNum() == Integer.MIN_VALUE ? 0 : liveUnReadNum + event.getNum();
        liveBadgeView.setText(String.valueOf(liveUnReadNum));
        if (liveUnReadNum > 0) {
            liveBadgeView.show();
        } else {
            liveBadgeView.hide();
        }
    }

    @Override
    public void onBackPressed() {
        // As on the login screen: a second press within 2000 ms stops the socket and exits.
        long now = System.currentTimeMillis();
        if (now - mLastClickBackTime < 2000) {
            super.onBackPressed();
            Utils.startSocketService(this, 0, null);
            App.getInstance().exitApplication();
        } else {
            toastShow(getString(R.string.exit_press_again));
        }
        mLastClickBackTime = now;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        SessionKeeper.getInstance(this).stop();
        super.onDestroy();
    }
}
