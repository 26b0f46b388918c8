/*
 * Displays a red packet's details: publisher header, type, title, the amount the user took, a
 * totals line, and a paged list of claim records. The packet id arrives as the "hbId" intent
 * extra; getDetail fetches one page for it and, when the page carries records, fills the header
 * through updateHbInfo, appends the records to dataSource and advances page. Pulling up at the end
 * of the scroll view asks for the next page, and the first empty page turns pulling off, which
 * ends paging. The header is filled once per screen, guarded by isInitInfo, while the totals line
 * is rewritten on every non-empty page.
 */
package com.android.taoboke.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.android.taoboke.R;
import com.android.taoboke.adapter.HbDetailAdapter;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.HbDetailBean;
import com.android.taoboke.bean.HbInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CustomListView;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 红包详情
 */
public class HbDetailActivity extends BaseActivity {

    @Bind(R.id.hb_detail_sv)
    PullToRefreshScrollViewForCus scrollView;
    @Bind(R.id.hb_detail_publisherImg_iv)
    ImageView publisherImgIV;
    @Bind(R.id.hb_detail_publisherName_tv)
    TextView publisherNameTV;
    @Bind(R.id.hb_detail_type_tv)
    TextView hbTypeTV;
    @Bind(R.id.hb_detail_title_tv)
    TextView titleTV;
    @Bind(R.id.hb_detail_money_layout)
    RelativeLayout takeMoneyLayout;
    @Bind(R.id.hb_detail_money_tv)
    TextView takeMoneyTV;
    @Bind(R.id.hb_detail_statistics_tv)
    TextView statisticsTV;
    @Bind(R.id.hb_detail_lv)
    CustomListView listView;

    private String hbId;
    /**
     * All claim records loaded so far, in page order; each new page is appended and the whole list
     * is handed back to the adapter.
     */
    private List<HbDetailBean> dataSource = new ArrayList();
    private HbDetailAdapter adapter;
    /**
     * The next page to request, starting at 1; it only advances after a page returns records, so a
     * failed or empty response leaves it unchanged.
     */
    private int page = 1;
    /**
     * Set once the header views have been filled, so later pages do not redo the image load and
     * text setting.
     */
    private boolean isInitInfo = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_hb_detail;
    }


    @Override
    protected void initView(View view) {
        initLeftTv("", "萝卜红包", R.mipmap.ic_back);
        setTitleViewBgColor(getResources().getColor(R.color.colorPrimary), true);

        // The packet id is read before the first request, because getDetail sends it with every
        // page.
        hbId = getIntent().getStringExtra("hbId");

        // Only pull-up is enabled, which is why the pull-down callback below is left empty and
        // only pull-up loads more.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDetail();
            }
        });

        adapter = new HbDetailAdapter(mContext);
        listView.setAdapter(adapter);

        initData();
    }

    private void initData() {
        getDetail();
    }

    private void getDetail() {
        // The response data is a map holding the packet's "info" object and one page of claim
        // records under "list".
        ActivityApi.getRedPacketDetail("hbDetailList", hbId, page, new HudCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> r, Call call, Response response) {
                Object info = r.data.get("info");
                Object list = r.data.get("list");
                // Both values are re-serialized to JSON and parsed again with fastjson to turn the
                // generic map values into typed beans.
                HbInfoBean hbInfoBean = JSONObject.parseObject(JSONObject.toJSONString(info), HbInfoBean.class);
                List<HbDetailBean> hbDetailBeans = JSONObject.parseArray(JSONObject.toJSONString(list), HbDetailBean.class);

                // The header and totals are only updated when the page has records, so an empty
                // later page leaves them as they were.
                if (!ListUtils.isEmpty(hbDetailBeans)) {
                    updateHbInfo(hbInfoBean);
                    dataSource.addAll(hbDetailBeans);
                    adapter.setDataSource(dataSource);

                    page++;
                } else {
                    // An empty page means no more records, so pulling is disabled for the rest of
                    // this screen's life.
                    scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                // The refresh indicator is closed in both branches so the pull gesture never stays
                // stuck in the loading state.
                scrollView.onRefreshComplete();
            }
        });
    }

    //更新红包信息
    private void updateHbInfo(HbInfoBean hbInfoBean) {
        // hbAmount starts as the money field; for a normal packet it is replaced below by count
        // times per-packet money.
        Double hbAmount = hbInfoBean.getMoney();

        // Skips the header when the activity is finishing, or already filled from an earlier page.
        if (hbInfoBean != null && !isInitInfo && mContext != null && !isFinishing()) {
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), hence the version check before
            // calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            }

            isInitInfo = true;

            // Glide is only asked to load when the context is still usable, since loading into a
            // dead activity's context is not allowed.
            if (Utils.isContextAlive(mContext))
                Glide.with(mContext).load(hbInfoBean.getPublisher_img()).placeholder(R.mipmap.ic_logo_normal).into(publisherImgIV);

            publisherNameTV.setText(hbInfoBean.getPublisher_name() + "的红包");

            //1.拼手气 2.普通
            if (hbInfoBean.getType() == 1) {
                hbTypeTV.setText("拼");
            } else if (hbInfoBean.getType() == 2) {
                hbTypeTV.setText("普");
            }

            // An empty title falls back to a fixed greeting text.
            if (StringUtils.isEmpty(hbInfoBean.getTitle())) {
                titleTV.setText("恭喜发财，大吉大利");
            } else {
                titleTV.setText(hbInfoBean.getTitle());
            }

            //领取的金额
            if (hbInfoBean.getTake_money() != null) {
                takeMoneyLayout.setVisibility(View.VISIBLE);
                takeMoneyTV.setText(String.valueOf(hbInfoBean.getTake_money()));
            } else {
                takeMoneyLayout.setVisibility(View.GONE);
            }
        }

        //普通红包：总数 * 单个金额
        if (hbInfoBean.getType() == 2) {
            // The product goes through BigDecimal to round to two decimals half-up; for example 3
            // packets of 0.1 multiply to 0.30000000000000004, which becomes 0.30 and shows as 0.3.
            hbAmount = new BigDecimal(hbInfoBean.getNum() * hbInfoBean.getMoney()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        //2.已被抢光
        if (hbInfoBean.getState() == 2) {
            // State 2 shows the sold-out summary built from the count, total amount and
            // total_time, and tells the adapter the packet is finished.
            statisticsTV.setText(hbInfoBean.getNum() + "个红包共" + hbAmount + "元，" + hbInfoBean.getTotal_time() + "被抢光");
            adapter.setIsFinish(true);
        } else {
            // Otherwise the line shows progress as claimed/total counts and received/total amount,
            // for example 2/5 packets and 0.4/1.0 yuan.
            statisticsTV.setText("已领取" + hbInfoBean.getNum_receive() + "/" + hbInfoBean.getNum() + "个，共" + hbInfoBean.getMoney_receive() + "/" + hbAmount + "元");
        }
    }
}
