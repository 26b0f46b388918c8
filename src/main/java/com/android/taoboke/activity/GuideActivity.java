/*
 * Shows a full-screen, five-page image walkthrough with a row of dot indicators and, on its last
 * page, a button that opens MainActivity and closes this screen. initView inflates one page view
 * per guide image, hands them to a ViewPager through an inline adapter, and builds one dot per
 * page. The page-change listener and the dot builder share indicatorImages, so the dot at the
 * selected index is highlighted and the rest are reset. The image array and the page list must
 * keep the same length, because both are indexed by the same pager position.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.openim.OpenimManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导界面
 */
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * One background image per guide page, in page order; index 4, the last one, is the page that
     * shows the enter button.
     */
    private int[] mGuideImageId = {R.mipmap.guide_page_one,
            R.mipmap.guide_page_two,
            R.mipmap.guide_page_three,
            R.mipmap.guide_page_four,
            R.mipmap.guide_page_five};
    /**
     * Page views, indexed by pager position; the adapter reuses these same instances rather than
     * inflating new ones.
     */
    private ArrayList<View> layouts = new ArrayList<View>();
    /**
     * Dot images in page order, filled by initView and read by onPageSelected to highlight the
     * current page.
     */
    private List<ImageView> indicatorImages = new ArrayList<ImageView>();
    private LinearLayout llLayout;

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        // Window background and full-screen flags are set here, alongside supplying the layout, so
        // the guide images fill the whole screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(View view) {
        llLayout = (LinearLayout) findViewById(R.id.ll_layout);

        // All five pages inflate the same item layout; they differ only in the background image
        // set in instantiateItem.
        View one = getLayoutInflater().inflate(R.layout.guide_item, null);
        View two = getLayoutInflater().inflate(R.layout.guide_item, null);
        View there = getLayoutInflater().inflate(R.layout.guide_item, null);
        View four = getLayoutInflater().inflate(R.layout.guide_item, null);
        View five = getLayoutInflater().inflate(R.layout.guide_item, null);
        layouts.add(one);
        layouts.add(two);
        layouts.add(there);
        layouts.add(four);
        layouts.add(five);

        viewPager = ((ViewPager) findViewById(R.id.viewPager));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(View container, int position) {
                // The background is applied each time a page is instantiated, so a page the pager
                // drops and later rebuilds still gets its image.
                View v = layouts.get(position);
                v.setBackgroundResource(mGuideImageId[position]);
                viewPager.addView(v);
                return v;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                // The view is only detached from the pager; it stays in layouts so instantiateItem
                // can attach it again later.
                View v= layouts.get(position);
                viewPager.removeView(v);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key object.
                return view == o;
            }

            @Override
            public int getCount() {
                return layouts.size();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting page 2 sets dot 2 to banner_select and dots 0, 1, 3 and 4
                // to banner_normal.
                for (int i = 0; i < indicatorImages.size(); i++) {
                    if (i == position) {
                        indicatorImages.get(position).setBackgroundResource(R.drawable.banner_select);
                    } else {
                        indicatorImages.get(i).setBackgroundResource(R.drawable.banner_normal);
                    }
                }

                // 最后一页显示Button
                if (position == mGuideImageId.length - 1) {
                    // The button lives inside the last page's own view, so it is looked up there
                    // rather than on the activity.
                    TextView enterBtn = (TextView) layouts.get(position).findViewById(R.id.enter_btn);
                    enterBtn.setVisibility(View.VISIBLE);
                   // 为Button设置监听事件,点击按钮进入主界面
                    enterBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the guide from the back stack, so pressing back in
                            // MainActivity does not return here.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clearing the container and the list first keeps the dots one per page if this setup runs
        // again.
        llLayout.removeAllViews();
        indicatorImages.clear();

        for (int index = 0; index < layouts.size(); index++) {
            View dot_view = LayoutInflater.from(mContext).inflate(R.layout.item_dots, null);
            ImageView dot_iv = (ImageView) dot_view.findViewById(R.id.dot_iv);
            // Dot 0 starts highlighted because the pager opens on page 0 and onPageSelected does
            // not fire for that initial page.
            if (index == 0) {
                dot_iv.setBackgroundResource(R.drawable.banner_select);
            } else {
                dot_iv.setBackgroundResource(R.drawable.banner_normal);
            }
            AutoUtils.auto(dot_view);

            indicatorImages.add(dot_iv);

            llLayout.addView(dot_view);
        }

        OpenimManager.getInstance().login2();//引导页登录一下
    }
}
