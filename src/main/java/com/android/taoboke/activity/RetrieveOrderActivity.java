/*
 * Collects Taobao order numbers from a column of entry rows and submits them for retrieval. One
 * shared listener is set on the layout's first row and on every row it creates, so a plus inserts
 * a new row near the top and a minus removes the row that raised it. On the submit button, onClick
 * walks the container's children in order, keeps the all-digit numbers and sends them in one
 * request with the manual type. The screen closes only after a success toast.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.taoboke.R;
import com.android.taoboke.api.OrderApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.widget.EntryTbOrderListener;
import com.android.taoboke.widget.EntryTbOrderView;
import com.bravafen.library.utils.StringUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回订单
 * <p>
 * Taobao order numbers typed into entry rows (the first row's plus adds a row, a row's minus
 * removes it) are sent to the server with OrderApi.retrieveOrders, joined with "@" like
 * OutsideActivity's manual entry.
 */
public class RetrieveOrderActivity extends BaseActivity {

    /** retrieveOrders type of order numbers typed in by hand. */
    private static final String TYPE_MANUAL = "1";

    private LinearLayout orderContainerLayout;

    /**
     * New rows get this same listener, so rows added later can add or remove rows too; the field
     * is read when a click happens, after it has been set.
     */
    private EntryTbOrderListener listener = new EntryTbOrderListener() {
        @Override
        public void onClick(View v, boolean isPlus) {
            if (isPlus) {
                EntryTbOrderView entryTbOrderView = new EntryTbOrderView(RetrieveOrderActivity.this, false);
                entryTbOrderView.setListener(listener);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(RetrieveOrderActivity.this, 40));
                layoutParams.setMargins(0, SizeUtils.dpToPx(RetrieveOrderActivity.this, 8), 0, 0);
                entryTbOrderView.setLayoutParams(layoutParams);
                // Index 1 puts the new row right after the container's first child, so each new
                // row sits above the rows added before it.
                orderContainerLayout.addView(entryTbOrderView, 1);
            } else {
                // Removes v from the container, which takes out a row only when the listener
                // passes the row itself.
                orderContainerLayout.removeView(v);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_retrieve_order;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "找回订单", R.mipmap.ic_back);
        // Kept because rows are later added to, removed from and read out of this container.
        orderContainerLayout = (LinearLayout) findViewById(R.id.retrieve_order_container_layout);
        ((EntryTbOrderView) findViewById(R.id.retrieve_order_entryView)).setListener(listener);
        findViewById(R.id.retrieve_order_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retrieve_order_btn) {
            // Only all-digit numbers are sent; any other entry is cleared from its row.
            String orders = "";
            // Children that are not entry rows are skipped, so the container may hold other views
            // as well.
            for (int i = 0; i < orderContainerLayout.getChildCount(); i++) {
                View childAt = orderContainerLayout.getChildAt(i);
                if (childAt instanceof EntryTbOrderView) {
                    EntryTbOrderView orderView = (EntryTbOrderView) childAt;
                    String order = orderView.getOrderNo();
                    if (!StringUtils.isEmpty(order)) {
                        // Example: rows "123", "ab" and "456" give "123@456", and the "ab" row is
                        // emptied; the pattern would accept an empty string, but empty entries
                        // were skipped just above.
                        if (order.matches("^[0-9]*$")) {
                            orders = orders.isEmpty() ? order : orders + "@" + order;
                        } else {
                            orderView.clearOrderNo();
                        }
                    }
                }
            }

            // Reached when every row was empty or was cleared, so no request goes out.
            if (StringUtils.isEmpty(orders)) {
                toastShow("请输入淘宝订单号");
                return;
            }
            // Only the success path finishes, so after a failed request the entries stay on screen
            // to be sent again.
            OrderApi.retrieveOrders(this, orders, TYPE_MANUAL, new HudCallback<LzyResponse<Map<String, Object>>>(this) {
                @Override
                public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response1) {
                    toastShow("提交成功");
                    finish();
                }
            });
        }
    }
}
