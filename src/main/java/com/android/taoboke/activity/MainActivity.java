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
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LiveUnReadNumEven;
import com.android.taoboke.event.RefreshEvent;
import com.android.taoboke.util.PopupManager;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.socket.SessionKeeper;
import com.android.taoboke.widget.BadgeView;
import com.bravafen.library.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("turnToLive", false)) {
            showTab(LIVE_TAB);
            // An existing live tab may be on its preview page: SearchFragment.showLiveFragment.
            Fragment live = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENTS[LIVE_TAB].getName());
            if (live != null && live.getView() != null) {
                ((SearchFragment) live).showLiveFragment();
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
                ft.add(R.id.main_container, Fragment.instantiate(this, tag), tag);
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

    /** The live tab's badge counts new live messages; it clears once the live page shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUnReadNum(LiveUnReadNumEven event) {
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
