/*
 * Shows friends one per page in a ViewPager, with left and right images that step between pages
 * and a right title-bar action that deletes the current friend after a confirm dialog. pageview
 * holds the page views the adapter serves, listFriends the friends behind them, and selectPosition
 * the page last reported as selected. After a successful delete every page is dropped and getData
 * is called to load them again.
 */
package com.android.taoboke.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.FriendsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.umeng.socialize.UMShareAPI;
import com.bravafen.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的小伙伴
 */
public class MyBuddyActivity extends BaseActivity {

    /**
     * Not bound by the view binder: initView looks it up by id, so it is null until initView has
     * run.
     */
    ViewPager viewPager;
    @Bind(R.id.left_iv)
    ImageView leftIv;
    @Bind(R.id.right_iv)
    ImageView rightIv;

    /**
     * Starts at 0 and is updated only by onPageSelected; it chooses the step target for the arrow
     * clicks and the friend checked before deleting.
     */
    private int selectPosition;
    private ArrayList<View> pageview;
    private ViewPagerAdapter mPagerAdapter;
    private List<FriendsBean> listFriends = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_buddy;
    }

    @Override
    protected void initView(View rootView) {
        initLeftTv("", "我的小伙伴", R.mipmap.ic_back);
        initRight("", R.mipmap.ic_delete_xiaohuoban);
        pageview = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page hides the left image, the page matching the last friend hides the
                // right one, and middle pages show both; with 3 friends, page 2 shows only the
                // left image.
                selectPosition = position;
                if (selectPosition > 0) {
                    if (listFriends.size() - 1 == selectPosition) {
                        leftIv.setVisibility(View.VISIBLE);
                        rightIv.setVisibility(View.INVISIBLE);
                    } else {
                        leftIv.setVisibility(View.VISIBLE);
                        rightIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    leftIv.setVisibility(View.INVISIBLE);
                    rightIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getData();
    }

    void getData() {
    }

    @OnClick({R.id.left_iv, R.id.right_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                // Steps back only when past the first page.
                if (selectPosition > 0 && selectPosition != pageview.size()) {
                    viewPager.setCurrentItem(selectPosition - 1);
                }
                break;
            case R.id.right_iv:
                // ViewPager clamps an index past the last page to the last page, so on the last
                // page this stays put.
                if (selectPosition != pageview.size()) {
                    viewPager.setCurrentItem(selectPosition + 1);
                }
                break;
        }
    }

    /**
     * Serves views straight from pageview and uses each view as its own page key, which is why
     * isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageview.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Skips removal once pageview has been cleared, as after a delete, because
            // get(position) on the empty list would throw.
            if (!CollectionUtils.isEmpty(pageview)) {
                ((ViewPager) container).removeView(pageview.get(position));
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageview.get(position));
            return pageview.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild
            // all pages rather than keep any of them.
            return POSITION_NONE;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, which needs it to finish flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRightClickAction() {
        super.onRightClickAction();
        // Offers deletion only when friends are loaded and the selected one has a non-empty uid;
        // the request itself reads the friend at the pager's current item.
        if (!CollectionUtils.isEmpty(listFriends) && !TextUtils.isEmpty(listFriends.get(selectPosition).uid)) {
            new CommonConfirmDialog(this, "确定是否删除该小伙伴？",
                    new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean ok) {
                            UserApi.deleteFriend("friendsDelete", listFriends.get(viewPager.getCurrentItem()).uid, new HudCallback<LzyResponse<Map<String, Object>>>(MyBuddyActivity.this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                                    toastShow("操作成功");
                                    // Clears the page list, removes the pager's child views and
                                    // notifies the adapter so nothing is shown, then asks getData
                                    // to reload.
                                    pageview.clear();
                                    viewPager.removeAllViews();
                                    mPagerAdapter.notifyDataSetChanged();
                                    getData();
                                }
                            });
                        }
                    }
            ).show();
        }
    }
}
