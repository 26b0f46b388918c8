/*
 * Shows a promotion page: a banner built from the activity detail, a sort bar, and a paged product
 * list inside a pull-to-refresh scroll view. initData loads the detail using the linkType and
 * linkContent extras, rebuilds the banner, then calls getActivityDetail, which fetches one page of
 * products using the detail's filters and the chosen sort. A pull-down resets to page 1 and
 * reloads everything, while pull-up and sort clicks reload only products. page, productList and
 * detailBean are shared by all these callbacks, and product fetches do nothing until detailBean is
 * set. onScroll moves the sort bar between two containers so it sticks to the top once the header
 * scrolls past.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.adapter.CommonViewPagerAdapter;
import com.android.taoboke.adapter.ProductListAdapter;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.SpecailActivityDetailBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.enums.SortState;
import com.android.taoboke.enums.SortType;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CustomViewPager;
import com.android.taoboke.widget.SortView;
import com.android.taoboke.widget.ViewIndicator;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SpecialActivity extends BaseActivity
        implements PullToRefreshScrollViewForCus.OnScrollListener {

    @Bind(R.id.specail_goods_LV)
    ListView listView;
    @Bind(R.id.specail_sv)
    PullToRefreshScrollViewForCus myScrollView;
    @Bind(R.id.specail_head_rl)
    LinearLayout headLayout;
    @Bind(R.id.specail_vp)
    CustomViewPager bannerViewPager;
    @Bind(R.id.specail_ind)
    ViewIndicator viewIndicator;
    @Bind(R.id.specail_sort_view)
    SortView sortView;
    @Bind(R.id.specail_float_layout2)
    LinearLayout floatLayout2;
    @Bind(R.id.specail_float_layout1)
    LinearLayout floatLayout1;

    /**
     * These intent extras are read once in initView. linkType and linkContent select the activity
     * detail, and title heads both this page and the web view.
     */
    private String title;
    private String linkType;
    private String linkContent;

    /**
     * Both stay null until the sort bar is first clicked, and until then products are requested
     * with no sort values.
     */
    private SortType sortType;
    private SortState sortState;

    /**
     * Measured in onWindowFocusChanged, so it stays 0 until the window first gains focus. Until
     * then every scroll offset of 0 or more puts the sort bar in floatLayout1.
     */
    private int headLayoutTop; //头部布局底部的位置

    private ProductListAdapter productListAdapter;

    /**
     * Null until initData succeeds with data. While it is null, pull-up and getActivityDetail do
     * nothing and the banner ignores taps.
     */
    private SpecailActivityDetailBean detailBean;

    /**
     * The next page to request, starting at 1. It is incremented before a pull-up fetch and rolled
     * back on error, so a failed page can be requested again.
     */
    private int page = 1;
    /**
     * Collects every loaded page and is cleared on pull-down and on a sort change. The item click
     * handler indexes it by list position.
     */
    private List<ProductBean> productList = new ArrayList<>();


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_special;
    }


    @Override
    protected void initView(View view) {
        title = getIntent().getStringExtra("title");
        linkType = getIntent().getStringExtra("linkType");
        linkContent = getIntent().getStringExtra("linkContent");

        initLeftTv(null, title, R.mipmap.ic_back);
        initRight(null, R.mipmap.icon_kf_small);
        myScrollView.setOnScrollListener(this);
        // BOTH enables pull-down and pull-up. It drops to PULL_FROM_START once a page comes back
        // empty, and is restored on pull-down or when a new sort is chosen.
        myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        myScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down resets paging and reloads the detail as well as the products,
                // because initData goes on to call getActivityDetail.
                page = 1;
                productList.clear();
                myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only takes effect once detailBean is loaded; before that, the refresh is just
                // completed.
                if (detailBean == null) {
                    myScrollView.onRefreshComplete();
                    return;
                }
                // Example: after pages 1 and 2 are loaded, page becomes 3 here. If that request
                // fails, the error handler sets it back to 2.
                page++;
                getActivityDetail(true);
            }
        });

        //产品轮播
        bannerViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens a web view only when the detail has introduction text, which is
                // wrapped into a minimal HTML document.
                if (detailBean != null && !StringUtils.isEmpty(detailBean.getIntroduce())) {
                    Intent webIntent = new Intent(SpecialActivity.this, WebviewActivity.class);
                    webIntent.putExtra("title", title);
                    webIntent.putExtra("type", "1");
                    webIntent.putExtra("htmlText", "<html><body>" + detailBean.getIntroduce() + "</body></html>");
                    startActivity(webIntent);

                }
            }
        });
        bannerViewPager.setIndicator(viewIndicator);


        sortView.setClickListener(new SortView.SortViewClickListener() {
            @Override
            public void click(SortType sortType, SortState sortState) {
                // The chosen sort is kept in fields so later pull-up pages use the same sort.
                // Changing it restarts at page 1 with an empty list.
                SpecialActivity.this.sortType = sortType;
                SpecialActivity.this.sortState = sortState;

                page = 1;
                productList.clear();
                myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                getActivityDetail(true);
            }
        });

        productListAdapter = new ProductListAdapter(mContext);
        listView.setAdapter(productListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps directly to productList because the adapter is given that same
                // list.
                Utils.openProductDetail(mContext, "1", productList.get(position));
            }
        });

        initData();

    }

    private void initData() {
        // On the success path the dialog is dismissed by getActivityDetail's callbacks. On a null
        // detail or an error it is dismissed below.
        showProgressDialog();
        ProductApi.loadActivityDetail(this, linkType, linkContent, new HudCallback<LzyResponse<SpecailActivityDetailBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<SpecailActivityDetailBean> response, Call call, Response responseNative) {
                detailBean = response.data;
                if (detailBean != null) {
                    List<View> bannerList = new ArrayList<>();
                    if (!StringUtils.isEmpty(detailBean.getPics())) {
                        // Example: pics "a.jpg;b.jpg" gives two banner views and an indicator
                        // count of 2. Empty pics gives an empty banner.
                        String urls[] = detailBean.getPics().split(";");
                        for (String url : urls) {
                            bannerList.add(Utils.createBannerImage(SpecialActivity.this, url));
                        }
                    }
                    // The pager is reset before banners are added, so a pull-down replaces the
                    // banners instead of appending to them.
                    bannerViewPager.reset();
                    bannerViewPager.addAll(bannerList);
                    bannerViewPager.getIndicator().setIndicatorViewNum(bannerList.size());
                    bannerViewPager.startAutoSwitch();

                    //获取活动商品列表
                    getActivityDetail(false);
                } else {
                    myScrollView.onRefreshComplete();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Response responseNative, Exception e) {
                myScrollView.onRefreshComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Passed false when called from initData, whose dialog is already showing. Pull-up and sort
     * changes pass true.
     */
    private void getActivityDetail(boolean showProgressDialog) {
        if (detailBean != null) {
            if (showProgressDialog) {
                showProgressDialog();
            }
            // Sort values are sent as null while no sort has been chosen.
            String sType = null;
            if (sortType != null) {
                sType = sortType.getType();
            }
            String sState = null;
            if (sortState != null) {
                sState = sortState.getType();
            }
            ProductApi.loadProducts(this, page, detailBean.getActivity_type(), detailBean.getCid(),
                    detailBean.getKeyword(), detailBean.getCommission_rate_limit(), null, false,
                    sType, sState, new HudCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> response, Call call, Response responseNative) {

                    List<ProductBean> productBeenList = response.data.get("list");
                    // A non-empty page is appended, and the whole collected list is handed to the
                    // adapter again.
                    if (!CollectionUtils.isEmpty(productBeenList)) {
                        productList.addAll(productBeenList);
                        productListAdapter.setDataSource(productList);
                        myScrollView.onRefreshComplete();

                        // For pages after the first, the view is scrolled down 100 pixels after
                        // one second so the newly appended rows come into view.
                        if (page > 1) {
                            myScrollView.onRefreshComplete();
                            final ScrollView scrollView = myScrollView.getRefreshableView();
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int dy = scrollView.getScrollY();
                                    scrollView.scrollTo(0, dy + 100);
                                }
                            }, 1000);
                        }

                    } else {
                        // An empty page means there are no more products, so pull-up stays
                        // disabled until a pull-down or a sort change sets BOTH again. An empty
                        // first page leaves the list cleared.
                        myScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        productListAdapter.setDataSource(productList);
                        myScrollView.onRefreshComplete();
                    }

                    dismissProgressDialog();
                }

                @Override
                public void onError(Call call, Response responseNative, Exception e) {
                    // Only pages after the first are rolled back, so page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    myScrollView.onRefreshComplete();
                    dismissProgressDialog();
                    super.onError(call, responseNative, e);
                }
            });
        }
    }


    @Override
    protected void onRightClickAction() {
        Utils.openLink(this, null, "2", "SERVICE");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This is the bottom of the header within its parent, read once layout is done. It is
            // the scroll offset at which the sort bar starts to float.
            headLayoutTop = headLayout.getBottom();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: with headLayoutTop at 600, scrollY 650 moves the sort bar into floatLayout1,
        // and scrolling back to 500 returns it to floatLayout2. The parent checks avoid adding a
        // view that is already in place.
        if (scrollY >= headLayoutTop) {
            if (sortView.getParent() != floatLayout1) {
                floatLayout2.removeView(sortView);
                floatLayout1.addView(sortView);
            }
        } else {
            if (sortView.getParent() != floatLayout2) {
                floatLayout1.removeView(sortView);
                floatLayout2.addView(sortView);
            }
        }
    }
}
