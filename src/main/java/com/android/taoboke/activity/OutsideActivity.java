/*
 * Screen for an outside activity named by the "id" intent extra: it loads the activity's
 * requirement and summary text, plus two numbers from the COLLECT_ORDER data dictionary. The user
 * then submits order numbers either through RetrieveAutoTBOrderActivity and its "orders" result or
 * by typing them into rows of EntryTbOrderView. Two tab headers switch between the automatic panel
 * and the manual scroll view. Both paths end in sendData, which posts an @-joined order string and
 * reloads the info on success; submitting needs isActive, set by a successful info request.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.bean.DataDictBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.OutsideActivityInfoBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.widget.EntryTbOrderListener;
import com.android.taoboke.widget.EntryTbOrderView;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OutsideActivity extends BaseActivity {

    @Bind(R.id.outside_auto_line_ll)
    View autoLineView;
    @Bind(R.id.outside_manual_line_ll)
    View manualLineView;

    @Bind(R.id.outside_tip_tv)
    TextView tipTV;

    @Bind(R.id.outside_auto_detail_ll)
    LinearLayout autoDetailLayout;
    @Bind(R.id.outside_manual_detail_sv)
    ScrollView manualDetailSV;
    @Bind(R.id.outside_manual_order_container_layout)
    LinearLayout manualOrderContainerLayout;
    @Bind(R.id.outside_manual_order_entryView)
    EntryTbOrderView firstEntryTbOrderView;
    @Bind(R.id.outside_summary_tv)
    TextView summaryTV;

    /**
     * Holds only the first entry row; rows added by the listener live in the container layout, and
     * submission reads the container's children rather than this list.
     */
    private List<EntryTbOrderView> entryTbOrderViewList = new ArrayList<>();
    /**
     * Set true on each successful info response; nothing in this class sets it back to false.
     */
    private boolean isActive = false;

    /**
     * Index 0 comes from the TIME entry, index 1 from any other entry; null until the dictionary
     * request returns a non-empty list, then passed unchanged to the automatic flow.
     */
    private int[] dict;
    private String id;

    private EntryTbOrderListener listener = new EntryTbOrderListener() {
        @Override
        public void onClick(View v, boolean isAdd) {
            // isAdd true inserts a new row; false removes the view that fired the callback. Each
            // new row gets this same listener, so it can add or remove rows in turn.
            if (isAdd) {
                EntryTbOrderView entryTbOrderView = new EntryTbOrderView(OutsideActivity.this, false);
                entryTbOrderView.setListener(listener);

                // Rows are 40dp high with an 8dp top gap, converted to pixels for the current
                // screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(OutsideActivity.this, 40));
                layoutParams.setMargins(0, SizeUtils.dpToPx(OutsideActivity.this, 8), 0, 0);
                entryTbOrderView.setLayoutParams(layoutParams);

                // Index 1 puts the newest row directly under the container's first child, pushing
                // earlier added rows down.
                manualOrderContainerLayout.addView(entryTbOrderView, 1);
            } else {
                manualOrderContainerLayout.removeView(v);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_outside;
    }

    @Override
    protected void initView(View view) {
        id = getIntent().getStringExtra("id");
        initLeftTv(null, getIntent().getStringExtra("title"), R.mipmap.ic_back);

        firstEntryTbOrderView.setListener(listener);
        entryTbOrderViewList.add(firstEntryTbOrderView);

        getData();
    }

    private void getData() {
        getOutsideActivityInfo();

        ContentApi.listDataDicts(this, "COLLECT_ORDER", null, new HudCallback<LzyResponse<Map<String, List<DataDictBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<DataDictBean>>> response, Call call, okhttp3.Response response1) {
                List<DataDictBean> dictBeen = response.data.get("list");
                if (!CollectionUtils.isEmpty(dictBeen)) {
                    dict = new int[2];

                    // Every value is parsed as an integer, and among several non-TIME entries the
                    // last one wins. Example: TIME=30 and one other entry with value 5 give dict
                    // {30, 5}.
                    for (DataDictBean bean : dictBeen) {
                        if ("TIME".equals(bean.getDict_key()))
                            dict[0] = Integer.valueOf(bean.getDict_value());
                        else
                            dict[1] = Integer.valueOf(bean.getDict_value());
                    }
                }
            }
        });
    }

    private void getOutsideActivityInfo() {
        ActivityApi.getOutsideActivityInfo(id, new HudCallback<LzyResponse<OutsideActivityInfoBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<OutsideActivityInfoBean> response, Call call, okhttp3.Response response1) {
                // Also reached after each successful sync, which refreshes the tip and summary
                // text.
                isActive = true;

                tipTV.setText(response.data.getRequirement());
                summaryTV.setText(response.data.getSummary());
            }
        });
    }

    @Override
    @OnClick({R.id.outside_auto_title_ll, R.id.outside_manual_title_ll, R.id.outside_auto_btn, R.id.outside_manual_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.outside_auto_title_ll:
                autoLineView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                manualLineView.setBackgroundColor(getResources().getColor(R.color.main_theme_color));

                autoDetailLayout.setVisibility(View.VISIBLE);
                manualDetailSV.setVisibility(View.GONE);
                break;

            case R.id.outside_manual_title_ll:
                autoLineView.setBackgroundColor(getResources().getColor(R.color.main_theme_color));
                manualLineView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                autoDetailLayout.setVisibility(View.GONE);
                manualDetailSV.setVisibility(View.VISIBLE);
                break;

            case R.id.outside_auto_btn:
                if (isActive) {
                    Intent intent = new Intent(this, RetrieveAutoTBOrderActivity.class);
                    intent.putExtra("dict", dict);
                    // Request code 1 is the one onActivityResult checks before reading the orders
                    // extra.
                    startActivityForResult(intent, 1);
                } else {
                    toastShow("活动已结束");
                }
                break;

            case R.id.outside_manual_btn:
                if (isActive) {
                    // Reads every EntryTbOrderView child in display order, skipping other child
                    // types. Empty rows are ignored, rows holding anything but digits are cleared
                    // and left out, and digit-only numbers are joined with @. Example: rows "123",
                    // "a1", "", "456" give "123@456" and blank the "a1" row.
                    int count = manualOrderContainerLayout.getChildCount();
                    String orders = "";

                    for (int i = 0; i < count; i++) {
                        View childAt = manualOrderContainerLayout.getChildAt(i);
                        if (childAt instanceof EntryTbOrderView) {
                            EntryTbOrderView orderView = (EntryTbOrderView) childAt;
                            String order = orderView.getOrderNo();
                            if (!StringUtils.isEmpty(orderView.getOrderNo())) {
                                if (order.matches("^[0-9]*$"))
                                    orders = orders == "" ? orderView.getOrderNo() : orders + "@" + orderView.getOrderNo();
                                else orderView.clearOrderNo();
                            }
                        }
                    }

                    // With no valid number left, nothing is sent and the user is asked to enter an
                    // order number.
                    if (!StringUtils.isEmpty(orders)) {
                        sendData(orders);
                    } else {
                        toastShow("请输入淘宝订单号");
                    }
                } else {
                    toastShow("活动已结束");
                }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 1 with a data intent; an empty or missing orders extra
        // produces a no-orders toast instead of a request.
        if (requestCode == 1 && data != null) {
            String orders = data.getStringExtra("orders");
            if (!TextUtils.isEmpty(orders))
                sendData(orders);
            else
                toastShow("您没有订单记录");
        }
    }

    private void sendData(String orders) {
        // An empty order string sends no request.
        if (!StringUtils.isEmpty(orders))
            ActivityApi.syncOutsideActivity(id, orders, new HudCallback<LzyResponse<Object>>(this) {
                @Override
                public void onSuccess(LzyResponse<Object> response, Call call, okhttp3.Response response1) {
                    toastShow("同步完成");

                    // Reloading the info updates tipTV and summaryTV from the server after the
                    // sync.
                    getOutsideActivityInfo();
                }
            });
    }
}
