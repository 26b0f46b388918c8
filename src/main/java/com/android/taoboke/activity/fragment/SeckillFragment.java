/*
 * Shows three seckill pages (live, review and preview) in a swipeable pager under a tab strip, and
 * opens a share panel for a goods item whenever a TripleStringHolder event arrives on the
 * EventBus. onCreateView inflates the layout and binds the two views. onActivityCreated then
 * registers for events, builds the three child fragments into the list, attaches the inner adapter
 * and styles the tabs. The adapter counts pages from its title array but fetches pages from the
 * list, so the two must keep the same order and length. onDestroyView unbinds the views and
 * unregisters from the bus.
 */
package com.android.taoboke.activity.fragment;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.seckill.ForeshowNewFragment;
import com.android.taoboke.activity.fragment.seckill.LiveFragment;
import com.android.taoboke.activity.fragment.seckill.ReviewNewFragment;
import com.android.taoboke.event.TripleStringHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeckillFragment extends BaseFragment {
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    private MyPagerAdapter adapter;
    /**
     * Pages in tab order: index 0 live, 1 review, 2 preview, matching the adapter's TITLES.
     */
    private ArrayList<Fragment> list;
    public LiveFragment liveFragment;
    private ReviewNewFragment reviewFragment;
    private ForeshowNewFragment foreshowFragment;
    /**
     * Holds the most recent share event; its second and third strings build the share text.
     */
    private TripleStringHolder shareGoodsActivityEven;
    private UMImage shareImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_seckill, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here so shareGoodsActivity receives events while the view exists;
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        liveFragment = new LiveFragment();
        reviewFragment = new ReviewNewFragment();
        foreshowFragment = new ForeshowNewFragment();
        list.add(liveFragment);
        list.add(reviewFragment);
        list.add(foreshowFragment);
        adapter = new MyPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 2 keeps every page alive from any position. For example,
        // from page 0 both page 1 and page 2 stay within range, so switching tabs does not rebuild
        // them.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        // Converts 4 dp to pixels for the screen density; on a density of 2.0 this gives 8 px, and
        // the int cast truncates any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Attached after setAdapter so the pager already has its adapter and page titles when the
        // strip is linked to it.
        tabs.setViewPager(pager);
        // Zero sizes hide the underline, indicator and dividers, so only the text colours set
        // below mark the tabs.
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorHeight(0);
        tabs.setDividerWidth(0);

        // The third colour is the gray resource with its alpha replaced by the strip's
        // tabTextAlpha; only gray's red, green and blue channels are kept.
        ColorStateList mColorList = tabs.createColorStateList(getActivity().getResources()
                        .getColor(R.color.white),
                getActivity().getResources().getColor(R.color.white),
                Color.argb(tabs.tabTextAlpha, Color.red(getActivity().getResources().getColor(R
                                .color.gray)),
                        Color.green(getActivity().getResources().getColor(R.color.gray)),
                        Color.blue(getActivity().getResources().getColor(R.color.gray))));
        tabs.setTextColor(mColorList);

        // The launcher icon is decoded once and reused as the image for every share.
        shareImage = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher));

    }

    /**
     * MAIN thread mode runs this on the UI thread whatever thread posted the event, which opening
     * the share panel requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoodsActivity(TripleStringHolder event) {
        // The activity id, goods name and price of a goods share (LiveNewAdapter's share button).
        shareGoodsActivityEven = event;
        // Offers WeChat, WeChat Moments and QQ. The text is the name, a seckill-price label and
        // the price; for example, "Tea" and "9.9" give "Tea 秒杀价￥9.9".
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .withText(shareGoodsActivityEven.getSecond() + " 秒杀价￥" + shareGoodsActivityEven.getThird())
                .withMedia(shareImage)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Reports the share outcome with a short toast naming the platform. onStart does nothing, and
     * result, error and cancel each show their own message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享成功啦", Toast.LENGTH_SHORT)
                    .show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT)
                    .show();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tabs and pager. Unregistering stops share events from reaching a
        // fragment whose view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the prebuilt fragments from the outer list by position and labels them from TITLES.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"秒杀直播", "秒杀回顾", "秒杀预告"};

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
            // Returns the same instances each time. FragmentPagerAdapter calls this only when the
            // child FragmentManager holds no fragment for that position.
            return list.get(position);
        }
    }
}
