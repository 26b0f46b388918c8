/*
 * Shows a pull-to-refresh grid of discounted goods with a horizontal category strip, keyword
 * search and a flash-sale bar. getData loads data: it requests the current page for the selected
 * categoryId and searchKey and appends the results to one shared list. onRefresh clears that list
 * and resets page to 1, and reaching the last item advances page. A minute-tick broadcast and two
 * Handler runnables keep the bottom sale bar and its countdown in step with TimeSlots, and a short
 * tip announces the next slot while outside one. The receiver and views are set up in onCreateView
 * and onActivityCreated and released in onDestroyView.
 */
package com.android.taoboke.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.activity.CMSActivity;
import com.android.taoboke.activity.SearchActivity;
import com.android.taoboke.adapter.FavorableAdapter;
import com.android.taoboke.adapter.FavorableCategoryAdapter;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.CategoryBean;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.TimeSlots;
import com.android.taoboke.widget.HorizontalListView;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FavorableFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<GridView> {
    @Bind(R.id.favorable_lv) PullToRefreshGridView favorableLv;
    @Bind(R.id.clear_tv) TextView clearTv;
    @Bind(R.id.search_iv) ImageView searchIv;
    @Bind(R.id.bottom_layout) RelativeLayout bottomLayout;
    @Bind(R.id.limit_time_tv) TextView limitTimeTv;
    @Bind(R.id.favorable_index_ll) LinearLayout indexLayout;
    @Bind(R.id.favorable_currentItemIndex_tv) TextView currentItemIndexTv;
    @Bind(R.id.favorable_totalNumber_tv) TextView totalNumberTv;
    @Bind(R.id.favorable_category_lv) HorizontalListView categoryListView;
    @Bind(R.id.favorable_cms_tip_tv) TextView cmsTipTv;

    private FavorableAdapter favorableAdapter;
    private FavorableCategoryAdapter favorableCategoryAdapter;
    /**
     * This is the one list shared by every page load. Each response is appended to it, and only
     * onRefresh empties it.
     */
    private List<GoodsBean> list = new ArrayList<GoodsBean>();

    private TradeLauncher alibcTradeExtend;
    private String categoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_favorable, container, false);
        ButterKnife.bind(this, view);

        alibcTradeExtend = new TradeLauncher();

        // The handler is created before the receiver is registered, because a tick calls
        // showCMSActivity, which posts runnables to mHandler.
        mHandler = new Handler();

        registerTickTimeReceiver();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before getData runs, because the success callback hands the list
        // to favorableAdapter.
        favorableAdapter = new FavorableAdapter(getActivity());
        favorableAdapter.setFooterViewEnable(true);
        favorableLv.setAdapter(favorableAdapter);
        favorableLv.getRefreshableView().setOnItemClickListener(this);
        favorableLv.setOnLastItemVisibleListener(this);
        favorableLv.setOnRefreshListener(this);

        // Alpha 180 out of 255 leaves the bar about 71% opaque.
        bottomLayout.getBackground().setAlpha(180);

        favorableLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (indexLayout.getVisibility() == View.VISIBLE) {
                    // firstVisibleItem counts from 0, so a grid scrolled to its top shows "1".
                    currentItemIndexTv.setText(String.valueOf(firstVisibleItem + 1));
                }
            }
        });

        initCategoryListView();

        getData();

        showCMSActivity(TimeSlots.isWithinSlot());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // After the user closes the bar, it stays hidden until the fragment is shown again;
            // then the slot is checked anew.
            if (closeCmsActivity) {
                closeCmsActivity = false;
                showCMSActivity(TimeSlots.isWithinSlot());
            }
        }

        if (hidden) {
            // Clearing the flag while hidden lets showCMSTip display the tip again on the next
            // show. Its own flag check keeps the call here from repeating a tip that
            // showCMSActivity already showed.
            havaShowCmsTip = false;
        } else {
            showCMSTip();
        }
    }

    private void initCategoryListView() {
        favorableCategoryAdapter = new FavorableCategoryAdapter(getActivity());
        categoryListView.setAdapter(favorableCategoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CategoryBean categoryBean = (CategoryBean) favorableCategoryAdapter.getItem(i);
                // Tapping the category that is already selected does nothing. A new choice reloads
                // from page 1 with its id and allows the tip to show again.
                if (favorableCategoryAdapter.getCurrentIndex() != i) {
                    favorableCategoryAdapter.setCurrentIndex(i);
                    favorableCategoryAdapter.notifyDataSetChanged();
                    categoryId = categoryBean.getBlblId();

                    onRefresh(null);

                    havaShowCmsTip = false;
                    showCMSTip();
                }
            }
        });
    }

    /**
     * Loads page `page` of the goods on sale now (type 3, state 1), narrowed to categoryId and
     * searchKey, and appends them; the reload button shows while the list is empty.
     */
    void getData() {
        ActivityApi.listActivityGoods(this, page, 3, 1, categoryId, searchKey, new HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> response, Call call, Response httpResponse) {
                // The goods arrive under the "list" key. An empty or missing page adds nothing, so
                // the list keeps its earlier pages and the reload button shows only when nothing
                // has loaded at all.
                List<GoodsBean> goods = response.data.get("list");
                if (!ListUtils.isEmpty(goods)) {
                    list.addAll(goods);
                }
                favorableAdapter.setDataSource(list);
                getView().findViewById(R.id.no_data_new_btn).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // The pull indicator is stopped on both success and error, so it does not keep
                // spinning after a failed request.
                favorableLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response httpResponse, Exception e) {
                favorableLv.onRefreshComplete();
                super.onError(call, httpResponse, e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The unregister pairs with the registration in onCreateView. After unbind the views are
        // null, so the countdown runnable sees a null limitTimeTv and stops rescheduling itself.
        getActivity().unregisterReceiver(tickTimeReceiver);
        mHandler.removeCallbacks(cmsTipRunnable);
        ButterKnife.unbind(this);
    }

    /**
     * Pages start at 1. onLastItemVisible increments it and onRefresh resets it.
     */
    int page = 1;

    @OnClick({R.id.search_iv, R.id.close_iv, R.id.limit_btn_img, R.id.no_data_new_btn, R.id.clear_tv, R.id.bottom_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                // The clear button is shown as soon as search opens, so it stays available even if
                // no keyword comes back.
                clearTv.setVisibility(View.VISIBLE);
                // Request code 16 is matched in onActivityResult to read the returned keyword.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 16);
                break;
            case R.id.clear_tv:
                searchKey = "";
                onRefresh(favorableLv);
                clearTv.setVisibility(View.GONE);
                break;
            case R.id.limit_btn_img:
                startActivity(new Intent(getActivity(), CMSActivity.class));
                break;
            case R.id.close_iv:
                bottomLayout.setVisibility(View.GONE);
                // This flag stops the minute tick from showing the bar again while the fragment
                // stays visible.
                closeCmsActivity = true;
                break;
            case R.id.no_data_new_btn:
                // onRefresh ignores its argument, so null is passed when there is no refresh view
                // to give.
                onRefresh(null);
                break;
        }
    }

    String searchKey = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled search leaves searchKey and the current list
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16:
                        searchKey = data.getStringExtra("search_key");
                        onRefresh(favorableLv);
                        break;
                }
                break;
        }
    }

    @OnClick(R.id.close_iv)
    public void onClick() {
    }

    @Override
    public void onLastItemVisible() {
        page ++;

        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        // The list is emptied before the request, so the reload replaces the earlier results
        // instead of adding to them.
        list.clear();
        page = 1;

        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is read through the parent, and its url and activity_id are handed to
        // the trade launcher.
        GoodsBean goodsBean = (GoodsBean) parent.getItemAtPosition(position);
        alibcTradeExtend.openCustomWebView(getActivity(), goodsBean.url, goodsBean.activity_id);
    }

    // Re-checks the flash-sale time slot on every minute tick
    private BroadcastReceiver tickTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ticks are ignored while the user has closed the bar.
            if (!closeCmsActivity) {
                Logger.debug("JKD 每分钟定时监听...");
                showCMSActivity(TimeSlots.isWithinSlot());
            }
        }
    };
    private void registerTickTimeReceiver() {
        IntentFilter tickInterFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(tickTimeReceiver, tickInterFilter);
    }

    private boolean closeCmsActivity = false;
    /**
     * The bar is hidden and its countdown text cleared outside a slot. Inside a slot, the
     * countdown starts only when the bar goes from GONE to VISIBLE, so the minute ticks do not
     * each start another one-second loop.
     */
    private void showCMSActivity(boolean isCMSActivityTimes) {
        if (!isCMSActivityTimes) {
            bottomLayout.setVisibility(View.GONE);
            limitTimeTv.setText("");
        } else {
            if (bottomLayout.getVisibility() == View.GONE
                    && isCMSActivityTimes) {
                bottomLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(cmsActivityCountDownRunnable, 1000);
            }
        }
        showCMSTip();
    }

    private boolean havaShowCmsTip = false;
    private void showCMSTip() {
        // The tip shows only outside a slot, at most once until the flag is cleared, and only when
        // TimeSlots reports a non-empty next start. It is then hidden after 3000 ms.
        if (!havaShowCmsTip
                && !TimeSlots.isWithinSlot()) {
            String slotStart = TimeSlots.getNextSlotStart();
            if (!StringUtils.isEmpty(slotStart)) {
                havaShowCmsTip = true;
                cmsTipTv.setText("万款秒杀" + slotStart + "开始");
                cmsTipTv.setVisibility(View.VISIBLE);
                mHandler.postDelayed(cmsTipRunnable, 3000);
            }
        }
    }

    private Runnable cmsActivityCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            // A null limitTimeTv means the views were unbound, so the loop ends without touching
            // them.
            if (limitTimeTv != null) {
                limitTimeTv.setText(TimeSlots.getRemainingTime());

                // The loop reschedules itself every 1000 ms while the bar is visible and stops
                // once it is hidden, either when the user closes it or when the slot ends.
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    private Runnable cmsTipRunnable = new Runnable() {
        @Override
        public void run() {
            // The tip is hidden only if the flag is still set when the delay runs out.
            if (havaShowCmsTip) {
                cmsTipTv.setVisibility(View.GONE);
            }
        }
    };

    private Handler mHandler;
}
