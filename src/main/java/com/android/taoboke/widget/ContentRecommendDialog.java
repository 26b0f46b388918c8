/*
 * Shows a recommendation whose look depends on the data's type: 1 puts HTML text into the content
 * area, 2 a goods card built from the data, and 3 a large image, while the action button, the
 * image and the close view all route through onClick. The action taken on a tap depends on
 * action_type: one of two link openers in Utils receives action_content, or the goods are fetched
 * by activity id and their detail page opened. The data is held for the dialog's lifetime and read
 * both when building views and on each click.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.ContentRecommendBean;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.imagetext.HtmlTextUtils;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ContentRecommendDialog extends Dialog {

    @Bind(R.id.dialog_contentRecommend_style1_layout)
    LinearLayout style1Layout;
    @Bind(R.id.dialog_contentRecommend_title_tv)
    TextView titleTV;
    @Bind(R.id.dialog_contentRecommend_content_sv)
    LinearLayout contentLayout;
    @Bind(R.id.dialog_contentRecommend_btn)
    TextView actionBtn;
    @Bind(R.id.dialog_contentRecommend_image_iv)
    ImageView imageIv;


    private Context mContext;
    private ContentRecommendBean data;

    public ContentRecommendDialog(Context context, ContentRecommendBean data) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_recommend);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sizing comes before content because textWidth below is derived from lp.width.
     */
    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Ninety percent of the screen width, e.g. 1080 pixels gives 972.
        lp.width = DisplayUtils.getScreenWidth(mContext) * 9 / 10;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // The image view takes three fifths of the screen height, e.g. 1152 pixels on a 1920-pixel
        // screen; it is made visible for type 3 and hidden for types 1 and 2.
        imageIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenHeight(mContext) * 3 / 5));


        if (data != null) {
            // Subtracts 40dp from the dialog width, e.g. at density 3 that is 120 pixels, so 972
            // gives 852; both the HTML text and the goods card use this width.
            int textWidth = lp.width - SizeUtils.dpToPx(mContext, 40);
            titleTV.setText(data.title);
            actionBtn.setText(data.action_name);
            if (data.type == 1) {
                // A null or empty content becomes an empty string before being handed to the HTML
                // renderer.
                String content = StringUtils.isEmpty(data.content) ? "" : data.content;
                // Built in code, capped at half the screen height and scrollable, then filled from
                // HTML sized to textWidth.
                TextView textView = new TextView(mContext);
                textView.setMaxHeight(DisplayUtils.getScreenHeight(mContext) / 2);
                textView.setVerticalScrollBarEnabled(true);
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView.setTextColor(mContext.getResources().getColor(R.color.font_black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                HtmlTextUtils.setHtmlText(textView, content, textWidth);
                contentLayout.addView(textView);
                style1Layout.setVisibility(View.VISIBLE);
                imageIv.setVisibility(View.GONE);
            } else if (data.type == 2) {
                // Copies the recommendation's goods fields into a GoodsBean so the shared goods
                // card can render them; numbers are passed as strings because initData parses
                // them, and reward is stored as award.
                CommonGoodsView commonGoodsView = new CommonGoodsView(mContext);
                GoodsBean bean = new GoodsBean();
                bean.activity_id = String.valueOf(data.activity_id);
                bean.goods_name = data.goods_name;
                bean.goods_img = data.goods_img;
                bean.price = String.valueOf(data.price);
                bean.num = String.valueOf(data.num);
                bean.goods_price = String.valueOf(data.goods_price);
                bean.guid_content = data.guid_content;
                bean.video_url = data.video_url;
                bean.award = String.valueOf(data.reward);
                commonGoodsView.initData(bean);
                commonGoodsView.setLayoutParams(new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                contentLayout.addView(commonGoodsView);
                style1Layout.setVisibility(View.VISIBLE);
                imageIv.setVisibility(View.GONE);
            } else if (data.type == 3) {
                // For type 3 the content field holds the image address; Glide is skipped when the
                // context is gone.
                if (Utils.isContextAlive(mContext)) {
                    Glide.with(mContext)
                            .load(data.content)
                            .placeholder(R.mipmap.allmorentu)
                            .into(imageIv);
                }
                style1Layout.setVisibility(View.GONE);
                imageIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.dialog_contentRecommend_close, R.id.dialog_contentRecommend_btn, R.id.dialog_contentRecommend_image_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_contentRecommend_close:
                dismiss();
                break;
            case R.id.dialog_contentRecommend_btn:
            case R.id.dialog_contentRecommend_image_iv:
                // Taps with no data do nothing and leave the dialog open.
                if (data == null)
                    break;
                // Action types other than 1, 2 and 3 do nothing, and none of the actions dismisses
                // the dialog.
                switch (data.action_type) {
                    case 1:
                        Utils.openInTaobao(mContext, data.action_content);
                        break;
                    case 2://商品
                        if (data.activity_id != null)
                            turnToDetail(data.activity_id);
                        break;
                    case 3:
                        Utils.openLink(mContext, data.title, "1", data.action_content);
                        break;
                }
                break;
        }
    }

    /**
     * Fetches the goods details for the id through ActivityApi and, on success, opens the detail
     * page with the returned GoodsBean; a response without data opens nothing.
     */
    private void turnToDetail(Integer activity_id) {
        ActivityApi.getActivityGoodsDetails("activityGoodsDetails", String.valueOf(activity_id), new HudCallback<LzyResponse<GoodsBean>>(mContext) {
            @Override
            public void onSuccess(LzyResponse<GoodsBean> response, Call call, Response response1) {
                GoodsBean goodsBean = response.data;
                if (goodsBean != null)
                    Utils.openGoodsDetail(ContentRecommendDialog.this.mContext, goodsBean);
            }
        });
    }
}
