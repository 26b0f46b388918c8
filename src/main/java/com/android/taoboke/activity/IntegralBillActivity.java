/*
 * Shows a paged list of point or balance bill records with three totals, plus a filter panel for
 * bill type and a min/max bound. initView sets up the list and type grid, registers on EventBus
 * and loads page 1. Pull-to-refresh, a confirmed filter and an IntegralUpdateEvent all go through
 * onRefresh, which resets page and clears dataSource before calling getData. Reaching the last
 * item raises page and appends the next page. When Utils.isCentsConversionEnabled() is true, the
 * labels read as money amounts and getData sends the bounds multiplied by 100.
 */
package com.android.taoboke.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.IntegralApi;
import com.android.taoboke.adapter.BillTypeAdapter;
import com.android.taoboke.adapter.IntegralBillAdapter;
import com.android.taoboke.bean.IntegralBillBean;
import com.android.taoboke.bean.IntegralBillTypeBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralBillActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.integral_bill_lv)
    PullToRefreshListView integralBillLv;

    @Bind(R.id.history_integral_tv)
    TextView historyIntegralTv;
    @Bind(R.id.surplus_tv)
    TextView surplusTv;
    @Bind(R.id.await_tv)
    TextView awaitTv;

    @Bind(R.id.integral_bill_query_enter_title_tv)
    TextView queryEnterTitleTv;
    @Bind(R.id.integral_bill_query_enter_iv)
    ImageView queryEnterIv;
    @Bind(R.id.integral_bill_query_ll)
    LinearLayout queryLayout;
    @Bind(R.id.integral_bill_query_type_gv)
    GridView queryTypeGv;
    @Bind(R.id.integral_bill_query_minIntegral_et)
    EditText queryMinIntegralEt;
    @Bind(R.id.integral_bill_query_maxIntegral_et)
    EditText queryMaxIntegralEt;
    @Bind(R.id.get_tv)
    TextView headChangeTv;
    @Bind(R.id.integral_bill_query_integral_title_tv)
    TextView queryIntegralTitleTv;
    @Bind(R.id.history_integral_title_tv)
    TextView historyIntegralTitleTv;
    @Bind(R.id.history_surplus_title_tv)
    TextView historySurplusTitleTv;
    @Bind(R.id.history_await_title_tv)
    TextView historyAwaitTitleTv;

    private IntegralBillAdapter integralBillAdapter;
    private BillTypeAdapter billTypeAdapter;
    /**
     * Built lazily by getBillTypeList. The grid adapter and getData's index lookup use the same
     * list, so a grid position maps directly to an entry here.
     */
    private List<IntegralBillTypeBean> typeList;
    /**
     * Holds every page fetched since the last onRefresh. The adapter is given this same list after
     * each append.
     */
    private List<IntegralBillBean> dataSource = new ArrayList<>();

    /**
     * One-based. onLastItemVisible increments it, onRefresh sets it back to 1, and onError rolls
     * it back when a later page fails.
     */
    private int page = 1;//页码
    /**
     * Set by confirm and cleared by reset. getData applies the type and bounds only while this is
     * true.
     */
    private boolean isQuery = false;
    /**
     * Bounds as they were when confirm passed validation. getData sends these.
     */
    private String queryMin = "", queryMax = "";
    /**
     * A grid position; -1 means no type is selected. getData range-checks it before use.
     */
    private int queryTypeIndex = -1;//查询类型下表

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_integral_bill;
    }

    @Override
    protected void initView(View v) {
        //判断是否是分转元
        if (Utils.isCentsConversionEnabled()) {
            // In cents mode, the title, labels and hints switch to amount wording. The other
            // branch only sets the title and keeps the layout's own texts and input types.
            initLeftTv("", "萝卜账单", R.mipmap.ic_back);
            headChangeTv.setText("金额变更");
            queryIntegralTitleTv.setText("金额");
            queryMinIntegralEt.setHint("最低金额");
            queryMaxIntegralEt.setHint("最高金额");
            historyIntegralTitleTv.setText("历史收入");
            historySurplusTitleTv.setText("返利余额");
            historyAwaitTitleTv.setText("待结算金额");
            // The signed and decimal flags let the bounds take values such as -3 or 12.50, which
            // confirm parses as doubles.
            queryMinIntegralEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            queryMaxIntegralEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            initLeftTv("", "积分账单", R.mipmap.ic_back);
        }
        integralBillAdapter = new IntegralBillAdapter(this);
        integralBillLv.setAdapter(integralBillAdapter);
        // getData later detaches this listener when a page comes back empty and reattaches it when
        // a page has rows. This is how paging stops at the end of the data.
        integralBillLv.setOnLastItemVisibleListener(this);
        integralBillLv.setOnRefreshListener(this);

        integralBillLv.getRefreshableView().setDivider(null);
        integralBillLv.getRefreshableView().setFooterDividersEnabled(false);
        integralBillLv.getRefreshableView().setHeaderDividersEnabled(false);
        integralBillLv.getRefreshableView().setDividerHeight(1);
        integralBillLv.setVerticalScrollBarEnabled(false);


        billTypeAdapter = new BillTypeAdapter(this);
        billTypeAdapter.setDataSource(getBillTypeList());
        queryTypeGv.setAdapter(billTypeAdapter);
        // A tap only records the position and highlights the cell. The type takes effect on the
        // next getData call while isQuery is true.
        queryTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                queryTypeIndex = position;
                billTypeAdapter.selectIndex = position;
                billTypeAdapter.notifyDataSetChanged();
            }
        });
        // Registration happens before the first load so an update event can trigger a reload.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // isQuery is still false here, so the first request carries no filters.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering updateIntegral to it.
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // These three stay null unless a filter is active.
        String typeId = null, min = null, max = null;
        if (isQuery) {
            // The range check skips the -1 "no selection" value, leaving typeId null.
            if (queryTypeIndex >= 0 && queryTypeIndex < getBillTypeList().size()) {
                // The bill type code is sent, not the grid position. For example, position 1 sends
                // "2".
                typeId = getBillTypeList().get(queryTypeIndex).getType() + "";
            }
            // The bounds saved by confirm are read, not the live EditTexts. Text typed but not
            // confirmed is never sent.
            min = queryMin;
            max = queryMax;
            //判断是否是分转元
            if (Utils.isCentsConversionEnabled()) {
                if (!TextUtils.isEmpty(min)) {
                    // Converts an entered amount to cents. For example, "12.34" gives 12.34*100 =
                    // 1233.999…, which rounds to 1234 and is sent as "1234.0". An empty bound is
                    // left as the empty string.
                    min = String.valueOf((double) Math.round(Double.valueOf(min) * 100));
                }
                if (!TextUtils.isEmpty(max)) {
                    max = String.valueOf((double) Math.round(Double.valueOf(max) * 100));
                }
            }
        }
        // Captures the page this request asked for, so onError can tell whether page has moved on
        // since the call was made.
        final int requestPage = page;
        IntegralApi.listIntegralBills(this, page, typeId, min, max, new HudCallback<LzyResponse<IntegralBillBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<IntegralBillBean> response, Call call, okhttp3.Response r) {
                // All three totals are refreshed from every page response, not only from page 1.
                historyIntegralTv.setText(Utils.formatPriceWithUnit(response.data.total));
                surplusTv.setText(Utils.formatPriceWithUnit(response.data.available));
                awaitTv.setText(Utils.formatPriceWithUnit(response.data.disabled));
                // A page with rows is appended and keeps paging on. An empty page detaches the
                // last-item listener, so further scrolling sends no more requests.
                if (!CollectionUtils.isEmpty(response.data.list)) {
                    dataSource.addAll(response.data.list);
                    integralBillLv.setOnLastItemVisibleListener(IntegralBillActivity.this);
                    integralBillAdapter.setDataSource(dataSource);
                } else {
                    integralBillLv.setOnLastItemVisibleListener(null);
                }
                // Ends the pull-to-refresh indicator on every successful response, whether or not
                // it had rows.
                integralBillLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // The rollback applies only if page still equals the failed page. For example,
                // page 3 fails while page is 3, so page becomes 2 and the next last-item event
                // asks for 3 again. If onRefresh has already reset page to 1, it is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                integralBillLv.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the six fixed bill types with codes 1 to 6 on first use. Their order is the order of
     * the grid cells.
     */
    private List<IntegralBillTypeBean> getBillTypeList() {
        if (CollectionUtils.isEmpty(typeList)) {
            typeList = new ArrayList<>();
            typeList.add(new IntegralBillTypeBean(1, "充值"));
            typeList.add(new IntegralBillTypeBean(2, "提现"));
            typeList.add(new IntegralBillTypeBean(3, "抽奖"));
            typeList.add(new IntegralBillTypeBean(4, "购物"));
            typeList.add(new IntegralBillTypeBean(5, "活动"));
            typeList.add(new IntegralBillTypeBean(6, "小伙伴贡献"));
        }
        return typeList;
    }

    @Override
    @OnClick({R.id.integral_bill_query_enter, R.id.integral_bill_query_confirm_tv, R.id.integral_bill_query_reset_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.integral_bill_query_enter:
                // The panel counts as closed only when it is GONE; VISIBLE or INVISIBLE both lead
                // to hiding it.
                boolean isShow = queryLayout.getVisibility() == View.GONE;
                if (isShow) {
                    showQueryLayout();
                } else {
                    hideQueryLayout();
                }
                break;
            // Reset clears the selection, the fields and isQuery but does not reload. The list
            // keeps its rows until the next refresh, which then sends no filters.
            case R.id.integral_bill_query_reset_tv:
                isQuery = false;
                queryTypeIndex = -1;
                billTypeAdapter.selectIndex = -1;
                billTypeAdapter.notifyDataSetChanged();
                queryMinIntegralEt.setText("");
                queryMaxIntegralEt.setText("");
                break;
            case R.id.integral_bill_query_confirm_tv:
                // Each non-empty bound must parse with Double.valueOf. On failure a toast is shown
                // and break leaves the switch, so the saved filter is unchanged.
                String min = queryMinIntegralEt.getText().toString(), max = queryMaxIntegralEt.getText().toString();
                if (!StringUtils.isEmpty(min)) {
                    try {
                        Double.valueOf(min);
                    } catch (Exception e) {
                        //判断是否是分转元
                        if (Utils.isCentsConversionEnabled()) {
                            toastShow("最低金额只能为数字");
                        } else {
                            toastShow("最低积分只能为数字");
                        }
                        break;
                    }
                }
                if (!StringUtils.isEmpty(max)) {
                    try {
                        Double.valueOf(max);
                    } catch (Exception e) {
                        //判断是否是分转元
                        if (Utils.isCentsConversionEnabled()) {
                            toastShow("最高金额只能为数字");
                        } else {
                            toastShow("最高积分只能为数字");
                        }
                        break;
                    }
                }
                // When both bounds are given, min must not exceed max. Equal bounds such as 5 and
                // 5 pass.
                if (!StringUtils.isEmpty(min) && !StringUtils.isEmpty(max)) {
                    if (Double.valueOf(min) > Double.valueOf(max)) {
                        //判断是否是分转元
                        if (Utils.isCentsConversionEnabled()) {
                            toastShow("最低金额不能大于最高金额");
                        } else {
                            toastShow("最低积分不能大于最高积分");
                        }
                        break;
                    }
                }
                // The bounds are saved only after every check passes. isQuery is set before
                // hideQueryLayout so the entry stays highlighted, and onRefresh then reloads from
                // page 1 with the new filter.
                queryMin = min;
                queryMax = max;
                isQuery = true;
                hideQueryLayout();
                onRefresh(null);
                break;
        }
    }

    /**
     * 显示查询窗口
     */
    private void showQueryLayout() {
        // Opening always uses the highlight colour, while hideQueryLayout keeps the highlight only
        // while a filter is active.
        queryEnterTitleTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        queryEnterIv.setImageResource(R.mipmap.ic_arrow_down);
        queryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏查询窗口
     */
    private void hideQueryLayout() {
        queryLayout.setVisibility(View.GONE);
        if (isQuery) {
            queryEnterTitleTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            queryEnterIv.setImageResource(R.mipmap.ic_arrow_down);
        } else {
            queryEnterTitleTv.setTextColor(getResources().getColor(R.color.font_gray));
            queryEnterIv.setImageResource(R.mipmap.ic_arrow_down_gray);
        }
    }

    /**
     * Delivered on the main thread; reloads from page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIntegral(IntegralUpdateEvent event) {
        onRefresh(null);
    }

    @Override
    public void onLastItemVisible() {
        // page is raised before the request is made. If that request fails, onError lowers it
        // again.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // refreshView is not read, which lets internal callers pass null. The list is cleared and
        // handed to the adapter before the request, so old rows disappear at once.
        page = 1;
        dataSource.clear();
        integralBillAdapter.setDataSource(dataSource);
        getData();
    }
}
