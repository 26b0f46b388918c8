/*
 * Shows the user's orders as a paged, pull-to-refresh list filtered by a status code and an
 * optional start and end date. initView builds the adapter and one shared response callback, then
 * loads page 1. Every later load goes through getData, which sends the current page, orderState
 * and the text of both date fields to OrderApi.listOrders. A pull-down, a status change or the
 * search button resets page to 1 and clears the list before loading, while a pull-up just requests
 * the next page. The shared callback appends each non-empty result and advances page, so page
 * holds the number of the next page to request.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.OrderApi;
import com.android.taoboke.adapter.OrderNewAdapter;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.OrderBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.DateUtil;
import com.android.taoboke.widget.spinnerwheel.custom.DateTimePickerDialog;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单
 * <p>
 * 状态 "" 全部 / "1" 待付款 / "3" 已结算 / "4" 已失效，可按开始日期、结束日期筛选
 */

public class MyOrderNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.order_date_layout)
    RelativeLayout dateLayout;
    /**
     * The header shows either dateTitleTv, when no date filter is set, or dateScopeLayout with the
     * start and end texts; the search case switches between them.
     */
    @Bind(R.id.order_date_time_title_tv)
    TextView dateTitleTv;
    @Bind(R.id.order_date_time_scope_layout)
    RelativeLayout dateScopeLayout;
    @Bind(R.id.order_date_start_tv)
    TextView dateScopeStartTv;
    @Bind(R.id.order_date_end_tv)
    TextView dateScopeEndTv;
    @Bind(R.id.order_date_arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.order_date_condition_layout)
    LinearLayout dateConditionLayout;
    /**
     * These fields hold the filter dates as yyyy-MM-dd text. getData reads them directly, so
     * whatever they show is sent with the next request, even a pull-up made before the search
     * button is pressed.
     */
    @Bind(R.id.order_date_start_et)
    ClearEditText startDateEt;
    @Bind(R.id.order_date_end_et)
    ClearEditText endDateEt;

    /**
     * Status labels: the selected one is colored colorPrimary by changeOrderStateTextViewStyle and
     * the others font_black.
     */
    @Bind(R.id.order_total_state_tv)
    TextView totalStateTv;
    @Bind(R.id.order_pay_state_tv)
    TextView payStateTv;
    @Bind(R.id.order_settlement_state_tv)
    TextView settlementStateTv;
    @Bind(R.id.order_expired_state_tv)
    TextView expiredStateTv;

    @Bind(R.id.order_lv)
    PullToRefreshListView orderLv;

    /**
     * Pattern used both for the date picker and for parsing the two dates in the search check.
     */
    private final String DATE_FORMAT_STR = "yyyy-MM-dd";
    /**
     * Records whether dateConditionLayout is shown, so the header click knows which way to toggle.
     */
    private boolean isShowCondition = false;
    /**
     * Status code sent to the server: empty for all, otherwise 1, 3 or 4. It starts empty, which
     * matches the all label.
     */
    private String orderState = "";
    /**
     * 1-based number of the next page to request.
     */
    private int page = 1;

    /**
     * One callback instance is reused for every list request; initView creates it before the first
     * getData.
     */
    private HudCallback orderDialogCallback;
    private OrderNewAdapter orderAdapter;
    /**
     * Holds all pages loaded since the last reset, and the same list is handed to the adapter
     * after each change.
     */
    private List<OrderBean> dataSource = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_order_new;
    }

    @Override
    protected void initView(View bindSource) {
        initLeftTv("", "我的订单", R.mipmap.ic_back);

        orderAdapter = new OrderNewAdapter(this);
        orderLv.setAdapter(orderAdapter);
        // BOTH enables pull-down refresh and pull-up load-more. The mode is narrowed when a page
        // comes back empty and restored on each reset.
        orderLv.setMode(PullToRefreshBase.Mode.BOTH);
        orderLv.setOnRefreshListener(this);


        orderDialogCallback = new HudCallback<LzyResponse<OrderBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<OrderBean> model, Call call, Response response) {

                // A non-empty page is appended and page advanced. For example, after page 1
                // returns orders page becomes 2, and the next pull-up asks for page 2. An empty
                // page leaves the list as it is and turns off pull-up until the next reset.
                if (!ListUtils.isEmpty(model.data.orders)) {
                    page++;
                    dataSource.addAll(model.data.orders);
                    orderAdapter.setDataSource(dataSource);
                    // onRefreshComplete is called on both branches and in onError to end the
                    // refresh state the list entered.
                    orderLv.onRefreshComplete();
                }else {
                    orderLv.onRefreshComplete();

                    // 没有更多数据，只保留下拉刷新
                    orderLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError keeps the base callback's error handling; the list only needs its
                // refresh state ended.
                super.onError(call, response, e);
                orderLv.onRefreshComplete();
            }
        };
        // The first load uses page 1, the empty status and whatever the date fields hold.
        getData();

    }

    /**
     * Empty date fields are sent as empty strings. page is not changed here; only a successful
     * non-empty response advances it.
     */
    private void getData() {
        String startDate = startDateEt.getText().toString();
        String endDate = endDateEt.getText().toString();

        OrderApi.listOrders(this, page, orderState, startDate, endDate, orderDialogCallback);
    }

    @OnClick({R.id.order_date_layout, R.id.order_total_state_tv, R.id.order_pay_state_tv, R.id.order_settlement_state_tv, R.id.order_expired_state_tv, R.id.order_date_start_et, R.id.order_date_end_et, R.id.order_date_week_btn, R.id.order_date_1month_btn, R.id.order_date_3month_btn, R.id.order_date_search_btn, R.id.order_retrieve_rl})
    @Override
    public void onClick(View view) {
        // Shared holder for the picker made in either date case. Each case copies it into a final
        // local so that its listener can dismiss that same instance.
        DateTimePickerDialog dialog = null;
        switch (view.getId()) {
            case R.id.order_date_layout:
                // Flips the panel's visibility and the arrow icon together, then records the new
                // state.
                if (isShowCondition) {
                    dateConditionLayout.setVisibility(View.GONE);
                    arrowIv.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    dateConditionLayout.setVisibility(View.VISIBLE);
                    arrowIv.setImageResource(R.mipmap.ic_arrow_up);
                }
                isShowCondition = !isShowCondition;
                break;
            //全部
            case R.id.order_total_state_tv:
                changeOrderState("");
                break;
            //待付款
            case R.id.order_pay_state_tv:
                changeOrderState("1");
                break;
            //已结算
            case R.id.order_settlement_state_tv:
                changeOrderState("3");
                break;
            //已失效
            case R.id.order_expired_state_tv:
                changeOrderState("4");
                break;
            //找回订单
            case R.id.order_retrieve_rl:
                startIntent(RetrieveOrderActivity.class);
                break;
            //最近一周
            case R.id.order_date_week_btn:
                // changeOrderDateByBtn turns the negative day counts positive. These buttons only
                // fill the date fields and do not reload until search is pressed.
                changeOrderDateByBtn(-7);
                break;
            //最近一个月
            case R.id.order_date_1month_btn:
                changeOrderDateByBtn(-30);
                break;
            //最近3个月
            case R.id.order_date_3month_btn:
                changeOrderDateByBtn(-90);
                break;
            //开始日期
            case R.id.order_date_start_et:
                // Opens the picker preset to the current text of the start field, read with the
                // yyyy-MM-dd pattern.
                dialog = DateTimePickerDialog.getInstance(startDateEt.getText().toString(), DATE_FORMAT_STR, 1, false, true);
                final DateTimePickerDialog finalDialog1 = dialog;
                dialog.setListener(new DateTimePickerDialog.OnDateTimePickerListener() {
                    @Override
                    public void onDateTimePicked(long timeMillis) {
                        final Date date = new Date(timeMillis);
                        // The picker returns milliseconds, but DateUtil.formatTime is given
                        // seconds, so the value is divided by 1000 first; for example, 86400000 ms
                        // becomes 86400 s.
                        long dataInSeconds = date.getTime() / 1000;
                        String dateString = DateUtil.formatTime(dataInSeconds, "yyyy-MM-dd");

                        startDateEt.setText(dateString);
                        finalDialog1.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), DateTimePickerDialog.TAG);
                break;
            //结束日期
            case R.id.order_date_end_et:
                dialog = DateTimePickerDialog.getInstance(endDateEt.getText().toString(), DATE_FORMAT_STR, 1, false, true);
                final DateTimePickerDialog finalDialog = dialog;
                dialog.setListener(new DateTimePickerDialog.OnDateTimePickerListener() {
                    @Override
                    public void onDateTimePicked(long timeMillis) {
                        final Date date = new Date(timeMillis);
                        long dataInSeconds = date.getTime() / 1000;
                        String dateString = DateUtil.formatTime(dataInSeconds, "yyyy-MM-dd");

                        endDateEt.setText(dateString);
                        finalDialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), DateTimePickerDialog.TAG);
                break;
            //筛选按钮
            case R.id.order_date_search_btn:
                // Which fields are filled decides the header. With neither filled the plain title
                // shows; with one or both filled the scope layout shows, and the missing side is
                // blank.
                String startDate = startDateEt.getText().toString();
                String endDate = endDateEt.getText().toString();


                if(StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)){
                    dateScopeStartTv.setText("");
                    dateScopeEndTv.setText("");
                    dateScopeLayout.setVisibility(View.GONE);
                    dateTitleTv.setVisibility(View.VISIBLE);

                }else if(!StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)){
                    dateScopeStartTv.setText(startDate);
                    dateScopeEndTv.setText("");

                    dateTitleTv.setVisibility(View.GONE);
                    dateScopeLayout.setVisibility(View.VISIBLE);
                }else if(StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)){

                    dateScopeStartTv.setText("");
                    dateScopeEndTv.setText(endDate);

                    dateTitleTv.setVisibility(View.GONE);
                    dateScopeLayout.setVisibility(View.VISIBLE);

                }else if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)){
                    // The dates are compared only when both are set. A start after the end shows a
                    // toast and returns before the panel closes or the list reloads, so the panel
                    // stays open.
                    long start = DateUtil.parseTime(startDate, DATE_FORMAT_STR);
                    long end = DateUtil.parseTime(endDate, DATE_FORMAT_STR);
                    if(start > end){
                        toastShow("开始日期不能大于结束日期");
                        return;
                    }

                    dateScopeStartTv.setText(startDate);
                    dateScopeEndTv.setText(endDate);

                    dateTitleTv.setVisibility(View.GONE);
                    dateScopeLayout.setVisibility(View.VISIBLE);

                }


                // Closes the panel, then reloads from page 1 with the new dates through the same
                // path as a pull-down; that path does not use the null refresh view.
                dateConditionLayout.setVisibility(View.GONE);
                arrowIv.setImageResource(R.mipmap.ic_arrow_down);
                onPullDownToRefresh(null);

                break;
        }
    }

    /**
     * Does nothing when the status is already selected, so repeated taps do not reload. Going from
     * all to settled, for example, turns totalStateTv font_black and settlementStateTv
     * colorPrimary, sets orderState to 3 and reloads from page 1.
     */
    private void changeOrderState(String stateType) {

        if (!orderState.equals(stateType)) {
            changeOrderStateTextViewStyle(orderState, false);
            changeOrderStateTextViewStyle(stateType, true);
            orderState = stateType;
            onPullDownToRefresh(null);
        }
    }

    /**
     * Maps a status code to its label. An unknown code matches no case and leaves all colors
     * untouched.
     */
    private void changeOrderStateTextViewStyle(String stateType, boolean isSelected) {
        TextView textView = null;
        switch (stateType) {
            case ""://全部
                textView = totalStateTv;
                break;
            case "1"://待付款
                textView = payStateTv;
                break;
            case "3"://已结算
                textView = settlementStateTv;
                break;
            case "4"://已失效
                textView = expiredStateTv;
                break;
        }

        if (textView != null) {
            if (isSelected) {
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                textView.setTextColor(getResources().getColor(R.color.font_black));
            }
        }
    }

    /**
     * Sets the start field to the given number of days before today and the end field to today,
     * using DateUtil's strings; for example, -7 gives a start seven days back.
     */
    private void changeOrderDateByBtn(int datateCount) {
        String startDate = DateUtil.daysAgo(String.valueOf(Math.abs(datateCount)));
        startDateEt.setText(startDate);

        String endDate = DateUtil.today();
        endDateEt.setText(endDate);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page and the list are reset, and the adapter shows the empty list, before the request is
        // sent. The mode goes back to BOTH in case an earlier empty page had turned pull-up off.
        page = 1;
        dataSource.clear();
        orderAdapter.setDataSource(dataSource);
        orderLv.setMode(PullToRefreshBase.Mode.BOTH);

        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page number left by the last successful non-empty load.
        getData();
    }
}
