/*
 * Runs the home screen: a search box, an auto-switching banner pager, a navigation grid, a row of
 * sell-head tabs and a paged product list, all inside one pull-to-refresh scroll view. After
 * onCreateView binds the views, onActivityCreated calls initView to attach adapters and listeners,
 * then initData to request banners, navigation and the first product page under one progress
 * indicator. getProductList reads shared state (page, activiyType, isVideo), which pull-down,
 * pull-up and tab taps change before reloading. onScroll moves the tab view between two containers
 * when the scroll offset crosses the bottom of the head layout.
 */
package com.android.taoboke.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.activity.ShoppingCartActivity;
import com.android.taoboke.adapter.CommonViewPagerAdapter;
import com.android.taoboke.adapter.IndexCategoryAdapter;
import com.android.taoboke.adapter.ProductListAdapter;
import com.android.taoboke.bean.IndexNavigationBean;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.SpecailActivityBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CustomGridView;
import com.android.taoboke.widget.CustomListView;
import com.android.taoboke.widget.CustomViewPager;
import com.android.taoboke.widget.IndexSellHeadView;
import com.android.taoboke.widget.ShareProductDialog;
import com.android.taoboke.widget.ViewIndicator;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IndexFragment extends BaseFragment implements
        PullToRefreshScrollViewForCus.OnScrollListener {

    /**
     * Set in onAttach and used for banner images, dialogs and the Utils navigation helpers.
     */
    private Context mContext;

    @Bind(R.id.main_index_titleSearch_ET)
    ClearEditText searchET;//搜索
    @Bind(R.id.main_index_head_rl)
    LinearLayout headLL;//头部
    @Bind(R.id.main_index_vp)
    CustomViewPager bannerViewPager;//轮播
    @Bind(R.id.main_index_dpzc_TV)
    TextView dpzcTV;
    @Bind(R.id.main_index_vp_ind)
    ViewIndicator viewIndicator;//轮播指示器
    @Bind(R.id.main_index_category_layout)
    CustomGridView categoryGV;//导航
    @Bind(R.id.main_index_sv)
    PullToRefreshScrollViewForCus myScrollView;//整体滑动
    @Bind(R.id.main_index_sellHead)
    IndexSellHeadView sellHeadView;
    @Bind(R.id.main_index_sell_head_layout1)
    LinearLayout sellHeadLayout1;
    @Bind(R.id.main_index_sell_head_layout2)
    LinearLayout sellHeadLayout2;
    @Bind(R.id.main_index_goods_LV)
    CustomListView listView;
    /**
     * Scroll offset at which the sell-head tabs change container. It tracks headLL's bottom edge
     * and is refreshed on every global layout.
     */
    private int sellHeadLayoutTop;

    //轮播数据
    private List<SpecailActivityBean> bannerInfoList;
    private IndexCategoryAdapter indexCategoryAdapter;
    /**
     * Stays null until a navigation response with a non-empty list arrives; the grid's click
     * handler indexes into it.
     */
    private List<IndexNavigationBean> navigationInfoList;//导航数据

    private ProductListAdapter productListAdapter;//商品数据
    /**
     * Collects every page loaded so far. It is cleared only by pull-down refresh and tab changes,
     * and this same list is what the adapter is given.
     */
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * 1-based page number for the next product request. Pull-up increments it before the request,
     * and a failed request steps it back.
     */
    private int page = 1;

    /**
     * Filter passed to loadProducts; null means no activity filter. Only the tab handler sets it.
     */
    private String activiyType;
    private boolean isVideo = false;//是否视频

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        // The listener runs after layout passes, by which time bind below has set headLL. The
        // value read in initView comes before any layout, so this listener supplies the usable
        // threshold.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sellHeadLayoutTop = headLL.getBottom();
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because the callbacks started by initData use the adapters it
        // creates.
        initView();
        initData();
    }

    //初始化
    private void initView() {
        sellHeadLayoutTop = headLL.getBottom();
        // An alpha of 204 out of 255 leaves the background about 80% opaque.
        dpzcTV.getBackground().setAlpha(204);
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed (returns true). If
                // Utils.containsTaobaoLink accepts the keyword, products are looked up directly
                // and offered in a share dialog; any other keyword opens the search screen with
                // "0".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchET.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        if (Utils.containsTaobaoLink(keyword)) {
                            ProductApi.searchProducts(this, 1, "1", keyword,
                                    new HudCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(getContext()) {
                                        @Override
                                        public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> response, Call call, Response httpResponse) {
                                            // An empty or missing list shows no dialog.
                                            List<ProductBean> list = response.data.get("list");
                                            if (!ListUtils.isEmpty(list)) {
                                                new ShareProductDialog(mContext, list).show();
                                            }
                                        }
                                    });
                        } else {
                            Utils.openSearch(mContext, "0", keyword);
                        }
                    } else {
                        toastShow("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        myScrollView.setOnScrollListener(this);
        // BOTH allows pull-down refresh and pull-up loading. An empty product page later narrows
        // this to PULL_FROM_START, so no further pages are requested.
        myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        myScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resets paging and clears the products before reloading all three sections. The
                // mode goes back to BOTH in case an empty last page had turned pull-up off.
                page = 1;
                productList.clear();
                myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page advances before the request. If loading fails, onError steps it back;
                // for example, a failed page 3 returns page to 2.
                page++;
                getProductList(true);
            }
        });

        bannerViewPager.setViewPagerAdapter(new CommonViewPagerAdapter());
        bannerViewPager.setOffscreenPageLimit(5);
        bannerViewPager.setViewPagerOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped banner is the pager's current item; handleTapBannerImage checks it
                // against the banner list.
                handleTapBannerImage(bannerViewPager.getCurrentItem());
            }
        });
        bannerViewPager.setIndicator(viewIndicator);

        indexCategoryAdapter = new IndexCategoryAdapter(getContext());
        categoryGV.setAdapter(indexCategoryAdapter);
        categoryGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks can only reach items that a navigation response put into the adapter, and
                // that same response set navigationInfoList.
                Utils.openNavigation(mContext, navigationInfoList.get(position));
            }
        });

        sellHeadView.setOnClickSellHeadItem(new IndexSellHeadView.OnClickSellHeadItem() {
            @Override
            public void select(int index) {//点击
                // Tab 1 clears both filters, tab 2 sends type "2", tab 3 sends type "1", and tab 4
                // asks for video with no type. Any other index keeps the current filters but still
                // reloads.
                switch (index) {
                    case 1:
                        activiyType = null;
                        isVideo = false;
                        break;
                    case 2:
                        activiyType = "2";
                        isVideo = false;
                        break;
                    case 3:
                        activiyType = "1";
                        isVideo = false;
                        break;
                    case 4:
                        activiyType = null;
                        isVideo = true;
                        break;
                }
                // Starts a fresh list under the new filter and turns pull-up back on.
                page = 1;
                productList.clear();
                myScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                getProductList(true);
            }
        });

        productListAdapter = new ProductListAdapter(mContext);
        listView.setAdapter(productListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips positions that have no loaded product behind them, for example just after
                // the list was cleared for a reload.
                if (position < productList.size()) {
                    Utils.openProductDetail(mContext, "1", productList.get(position));
                }
            }
        });
    }

    //初始化数据
    private void initData() {
        // One indicator covers all three requests; each is passed false, so none shows its own.
        // The product request's success dismisses it, and an error from any request also dismisses
        // it.
        showProgress();
        getSpecailActivityData(false);
        getIndexNavigationData(false);
        getProductList(false);
    }

    //获取轮播图数据
    private void getSpecailActivityData(final boolean showLoading) {
        // showLoading lets a single reload show and hide its own progress; initData passes false
        // because it already shows progress.
        if (showLoading) showProgress();
        ProductApi.loadSpecialActivities(mContext, "1",
                new HudCallback<LzyResponse<List<SpecailActivityBean>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<List<SpecailActivityBean>> response, Call call, Response httpResponse) {
                        List<SpecailActivityBean> list = response.data;
                        if (!ListUtils.isEmpty(list)) {
                            // The banner list is replaced only when the response is non-empty, so
                            // an empty response leaves the previous banners on screen.
                            bannerInfoList = list;
                            List<ImageView> ivs = new ArrayList<>();
                            for (SpecailActivityBean banner : list) {
                                ivs.add(Utils.createBannerImage(mContext, banner.getBanner_pic()));
                            }
                            // reset empties the pager before the new images are added, so a
                            // refresh does not duplicate banners. The indicator count is then set
                            // to match the image count.
                            bannerViewPager.reset();
                            bannerViewPager.addAll(ivs);
                            bannerViewPager.getIndicator().setIndicatorViewNum(list.size());
                            bannerViewPager.startAutoSwitch();
                        }
                        if (showLoading) dismissProgress();
                    }

                    @Override
                    public void onError(Call call, Response httpResponse, Exception e) {
                        // The error path dismisses progress whatever showLoading is, which also
                        // ends the indicator started by initData.
                        dismissProgress();
                        super.onError(call, httpResponse, e);
                    }
                });
    }

    //获取导航数据
    private void getIndexNavigationData(final boolean showLoading) {
        if (showLoading) showProgress();
        ProductApi.loadIndexNavigation(mContext,
                new HudCallback<LzyResponse<List<IndexNavigationBean>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<List<IndexNavigationBean>> response, Call call, Response httpResponse) {
                        List<IndexNavigationBean> list = response.data;
                        if (!ListUtils.isEmpty(list)) {
                            navigationInfoList = list;
                            indexCategoryAdapter.setDataSource(navigationInfoList);
                        }
                        if (showLoading) dismissProgress();
                    }

                    @Override
                    public void onError(Call call, Response httpResponse, Exception e) {
                        dismissProgress();
                        super.onError(call, httpResponse, e);
                    }
                });
    }

    //获取商品列表
    private void getProductList(final boolean showLoading) {
        if (showLoading) showProgress();
        ProductApi.loadProducts(this, this.page, this.activiyType, null, null, null, null, this.isVideo, null, null,
                new HudCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> response, Call call, Response httpResponse) {
                        // On a non-empty page the items are appended, the adapter gets the whole
                        // list again, and the refresh ends. For pages after the first, the inner
                        // scroll view is nudged down 100 px one second later.
                        List<ProductBean> list = response.data.get("list");
                        if (!ListUtils.isEmpty(list)) {
                            productList.addAll(list);
                            productListAdapter.setDataSource(productList);


                            myScrollView.onRefreshComplete();
                            if (page > 1) {
                                myScrollView.onRefreshComplete();
                                final ScrollView scrollView = myScrollView.getRefreshableView();
                                scrollView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.scrollTo(0, scrollView.getScrollY() + 100);
                                    }
                                }, 1000);
                            }
                        } else {
                            // An empty page counts as the end of the products. Pull-up stays off
                            // until a pull-down or a tab change restores BOTH.
                            myScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            myScrollView.onRefreshComplete();
                        }
                        // Progress is dismissed on both branches, including the one started by
                        // initData.
                        dismissProgress();
                    }

                    @Override
                    public void onError(Call call, Response httpResponse, Exception e) {
                        // Undoes the pull-up increment so the next pull-up asks for the same page
                        // again; page 1 is never lowered.
                        if (page > 1) page--;
                        dismissProgress();
                        myScrollView.onRefreshComplete();
                        super.onError(call, httpResponse, e);
                    }
                });
    }

    private void handleTapBannerImage(int item) {
        // Ignores negative or out-of-range indexes, and taps that come before any banner data has
        // arrived.
        if (item >= 0 && bannerInfoList != null && item < bannerInfoList.size()) {
            SpecailActivityBean bean = bannerInfoList.get(item);
            Utils.openSpecialActivity(mContext, bean);
        }
    }

    @OnClick({R.id.main_index_title_right_layout})
    public void onClick(View v) {
        // Only the cart layout is bound to this handler, through the annotation and the binder's
        // debounced listener.
        switch (v.getId()) {
            case R.id.main_index_title_right_layout://购物车
                startIntent(getContext(), ShoppingCartActivity.class);
                break;
        }
    }

    @Override
    public void onScroll(int y) {
        // y is the scroll offset. At or past the head's bottom the tabs move into sellHeadLayout1;
        // above it they move back into sellHeadLayout2. The parent checks mean the view moves only
        // once per crossing, since adding a view that already has a parent would throw.
        if (y >= sellHeadLayoutTop) {
            if (sellHeadView.getParent() != sellHeadLayout1) {
                sellHeadLayout2.removeView(sellHeadView);
                sellHeadLayout1.addView(sellHeadView);
            }
        } else {
            if (sellHeadView.getParent() != sellHeadLayout2) {
                sellHeadLayout1.removeView(sellHeadView);
                sellHeadLayout2.addView(sellHeadView);
            }
        }
    }

}
