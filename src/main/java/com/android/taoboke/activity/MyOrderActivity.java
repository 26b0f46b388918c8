/*
 * Shows the user's orders in five swipeable tabs, each an OrderFragment told which orders to show
 * by an int "type" argument. initView builds the fragments into list, whose order must match the
 * TITLES array in MyPagerAdapter, because getItem reads list by position while getCount and
 * getPageTitle read TITLES.
 */
package com.android.taoboke.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.order.OrderFragment;
import com.bravafen.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;

    private MyPagerAdapter adapter;

    /**
     * Fragments in tab order; read by MyPagerAdapter.getItem.
     */
    private ArrayList<Fragment> list;

    private OrderFragment allFragment;
    private OrderFragment completeFragment;
    private OrderFragment paymentFragment;
    private OrderFragment receiveFragment;
    private OrderFragment loseFragment;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "我的订单", R.mipmap.ic_back);

        list = new ArrayList<>();

        allFragment = new OrderFragment();
        completeFragment = new OrderFragment();
        paymentFragment = new OrderFragment();
        receiveFragment = new OrderFragment();
        loseFragment = new OrderFragment();

        // Type codes do not follow tab order: tabs 0 to 4 carry types 0, 3, 1, 2 and 4.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        allFragment.setArguments(bundle);
        list.add(allFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 3);
        completeFragment.setArguments(bundle1);
        list.add(completeFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        paymentFragment.setArguments(bundle2);
        list.add(paymentFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        receiveFragment.setArguments(bundle3);
        list.add(receiveFragment);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 4);
        loseFragment.setArguments(bundle4);
        list.add(loseFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        // 4dp converted to pixels for the screen density, for example 8 px at density 2.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Attached after setAdapter, since the strip builds its tabs from the titles of the
        // pager's adapter.
        tabs.setViewPager(pager);

        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their views.
        pager.setOffscreenPageLimit(2);

        tabs.setDividerWidth(0);
        tabs.setIndicatorColor(mContext.getResources()
                .getColor(R.color.colorAccent));
    }

    /**
     * Inner rather than static so getItem can read the activity's list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"全部", "已结算", "已付款", "已收货", "已失效"};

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
            // Returns a prebuilt fragment; FragmentPagerAdapter calls getItem only when its
            // FragmentManager holds no fragment for that position yet.
            return list.get(position);
        }
    }
}
