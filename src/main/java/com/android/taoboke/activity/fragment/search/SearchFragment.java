/*
 * Hosts two tabbed pages, a LiveOnlineFragment page and a ForeshowFragment page, in a ViewPager
 * inside this fragment. initView reuses page fragments that the child FragmentManager already
 * holds under FragmentPagerAdapter's tags, or creates new ones, and the adapter serves them from
 * the shared list. Selecting the first page, or showing this fragment again while the first page
 * is current, posts a LiveUnReadNumEven with Integer.MIN_VALUE on the default EventBus. The
 * fragment is registered on the bus between onCreateView and onDestroyView and forwards each
 * LiveLoadMoreEvent to the live page as a last-item-visible call.
 */
package com.android.taoboke.activity.fragment.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.seckill.ForeshowFragment;
import com.android.taoboke.activity.fragment.seckill.LiveOnlineFragment;
import com.android.taoboke.bean.LiveUnReadNumEven;
import com.android.taoboke.event.LiveLoadMoreEvent;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment {

    @Bind(R.id.main_search_tab)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.main_search_vp)
    ViewPager viewPager;
    private Context mContext;
    private MyPagerAdapter pagerAdapter;
    /**
     * Page fragments in tab order: index 0 is the live page and index 1 the foreshow page; getItem
     * reads from this list.
     */
    private ArrayList<Fragment> list;
    private ForeshowFragment foreshowFragment;
    private LiveOnlineFragment liveOnlineFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {

        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". After
        // the view is recreated, the existing page fragments are found by these tags and reused,
        // so the list matches what the child manager already holds.
        Fragment live = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment foreshow = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        liveOnlineFragment = live instanceof LiveOnlineFragment ? (LiveOnlineFragment) live : new LiveOnlineFragment();
        foreshowFragment = foreshow instanceof ForeshowFragment ? (ForeshowFragment) foreshow : new ForeshowFragment();
        list = new ArrayList<Fragment>();
        list.add(liveOnlineFragment);
        list.add(foreshowFragment);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // A limit of 2 covers both pages, so neither is torn down when the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Posted only when the first page becomes selected; selecting the second page
                // posts nothing.
                if (position == 0) {
                    EventBus.getDefault().post(new LiveUnReadNumEven(Integer.MIN_VALUE));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 4 dp converted to pixels for the current screen density, for example 8 px at density
        // 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        tabStrip.setViewPager(viewPager);
        // Zero sizes hide the underline, the indicator and the dividers between tabs.
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIndicatorHeight(0);
        tabStrip.setDividerWidth(0);

        // Builds the tab text colors from white, white again, and gray rebuilt with the strip's
        // tabTextAlpha.
        ColorStateList colorStates = tabStrip.createColorStateList(
                getActivity().getResources().getColor(R.color.white),
                getActivity().getResources().getColor(R.color.white),
                Color.argb(tabStrip.tabTextAlpha,
                        Color.red(getActivity().getResources().getColor(R.color.gray)),
                        Color.green(getActivity().getResources().getColor(R.color.gray)),
                        Color.blue(getActivity().getResources().getColor(R.color.gray))));
        tabStrip.setTextColor(colorStates);
    }

    public boolean isLiveHidden() {
        // True whenever any page other than the first is current.
        return viewPager.getCurrentItem() != 0;
    }

    public void showLiveFragment() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Posts the same event as selecting page 0, but only when this fragment becomes visible
        // with page 0 current.
        if (!isHidden() && !isLiveHidden()) {
            EventBus.getDefault().post(new LiveUnReadNumEven(Integer.MIN_VALUE));
        }
    }

    /**
     * Inner class so getItem can read the fragment's list; the length of TITLES fixes the page
     * count at two, matching the size of list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"秒杀直播", "秒杀预告"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances prepared in initView rather than creating fragments, so reused
            // fragments stay in place.
            return list.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveLoadMoreEven(LiveLoadMoreEvent event) {
        // The null check covers events that arrive after registration in onCreateView but before
        // initView has created the live page.
        if (liveOnlineFragment != null) {
            liveOnlineFragment.onLastItemVisible();
        }
    }
}
