package com.android.taoboke.activity;

import android.content.Intent;
import android.view.View;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 自动获取淘宝订单
 * <p>
 * Reads the user's Taobao orders page by page through ContentApi.queryTbApi and hands their
 * numbers back to the caller as the "orders" result extra, joined with "@" (empty when there are
 * none). The "dict" extra is OutsideActivity's COLLECT_ORDER dictionary, [0] TIME and [1] COUNT:
 * only orders created in the last TIME days are taken, at most COUNT of them; a missing
 * dictionary or a 0 sets no limit. A failed request returns no result.
 */
public class RetrieveAutoTBOrderActivity extends BaseActivity {

    /** queryTbApi's pageType of the Taobao order list. */
    private static final int PAGE_TYPE_ORDERS = 2;

    /** Start of the first day taken, 0 for no limit. */
    private long since = 0;
    private int count = Integer.MAX_VALUE;
    private List<String> orders = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_retrieve_auto_tb_order;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "获取淘宝订单", R.mipmap.ic_back);
        int[] dict = getIntent().getIntArrayExtra("dict");
        if (dict != null && dict[0] > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -dict[0]);
            since = calendar.getTimeInMillis();
        }
        if (dict != null && dict[1] > 0) {
            count = dict[1];
        }
        getData(1);
    }

    /** Takes the page's orders within the limits, then asks for the next page or returns. */
    private void getData(final int pageNo) {
        ContentApi.queryTbApi(this, PAGE_TYPE_ORDERS, null, pageNo, new HudCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response1) {
                List<Map<String, Object>> page = (List<Map<String, Object>>) response.data.get("orders");
                if (page != null) {
                    for (Map<String, Object> order : page) {
                        String orderNo = String.valueOf(order.get("orderNo"));
                        if (orders.size() < count && !isBefore(order.get("createTime")) && !orders.contains(orderNo)) {
                            orders.add(orderNo);
                        }
                    }
                }
                if (orders.size() < count && Boolean.TRUE.equals(response.data.get("hasMore"))) {
                    getData(pageNo + 1);
                } else {
                    returnOrders();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                finish();
            }
        });
    }

    /** Whether the order was created before the TIME limit; an unreadable time does not exclude it. */
    private boolean isBefore(Object createTime) {
        if (since == 0 || createTime == null) {
            return false;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(String.valueOf(createTime)).getTime() < since;
        } catch (ParseException e) {
            return false;
        }
    }

    private void returnOrders() {
        StringBuilder sb = new StringBuilder();
        for (String orderNo : orders) {
            if (sb.length() > 0) {
                sb.append("@");
            }
            sb.append(orderNo);
        }
        Intent data = new Intent();
        data.putExtra("orders", sb.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
