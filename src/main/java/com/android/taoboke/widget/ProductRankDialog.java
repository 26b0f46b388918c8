/*
 * Centered dialog that shows one ranked product from a ProductBean: picture, name, price,
 * after-coupon price, rank index and reward, plus a buy button. The constructor only stores the
 * context, bean and close listener. The views are inflated, bound and filled in onCreate, which
 * Dialog runs the first time the dialog is shown or created. A click on the root layout is passed
 * to the listener with true, and the buy button opens the product detail screen for the bean.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.StringUtils;

public class ProductRankDialog extends Dialog {
    private Context mContext;
    private ProductBean bean;
    private DialogCloseListener listener;

    @Bind(R.id.product_rank_root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.product_rank_pic_tv)
    ImageView picIV;
    @Bind(R.id.product_rank_name_tv)
    TextView nameTV;
    @Bind(R.id.product_rank_price_tv)
    TextView priceTV;
    @Bind(R.id.product_rank_priceAfterCoupon_tv)
    TextView priceAfterCouponTV;
    @Bind(R.id.product_rank_reward_tv)
    TextView rewardTV;
    @Bind(R.id.product_rank_rewardTitle_tv)
    TextView rewardTitleTV;
    @Bind(R.id.product_rank_index_tv)
    TextView rankIndexTV;
    @Bind(R.id.product_rank_buy_btn)
    Button buyBtn;


    public ProductRankDialog(Context context, ProductBean bean, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_rank);
        // Binding must follow setContentView, since the bound ids are looked up in that layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80 percent of the screen, multiplied before dividing in integer maths: a
        // 1080-pixel screen gives 864.
        lp.width = DisplayUtils.getScreenWidth(mContext) * 8 / 10;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        if (bean != null) {
            // An empty picture URL skips Glide, so the layout's own image stays.
            if (!StringUtils.isEmpty(bean.getPic())) {
                Glide.with(mContext).load(bean.getPic())
                        .placeholder(R.mipmap.allmorentu)
                        .into(picIV);
            }
            nameTV.setText(bean.getProduct_name());
            priceTV.setText(String.valueOf(bean.getPrice()));
            priceAfterCouponTV.setText(String.valueOf(bean.getPrice_after_coupons()));
            // The rank shows as TOP followed by the index, for example TOP 3.
            rankIndexTV.setText("TOP " + bean.getIndex());
            // The reward label and the currency sign are used only when
            // Utils.isCentsConversionEnabled is true; otherwise the bare number appears under a
            // points label.
            if(Utils.isCentsConversionEnabled()){
                rewardTitleTV.setText("萝卜返利");
                rewardTV.setText("￥" + bean.getReward());
            }else{
                rewardTitleTV.setText("积分");
                rewardTV.setText(String.valueOf(bean.getReward()));
            }
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on this click; closing is left to the
                // listener.
                if (listener != null) {
                    listener.onClick(ProductRankDialog.this, true);
                }
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //打开商品详情
                // Opening the detail screen does not close the dialog, and a null bean makes the
                // button do nothing.
                if (bean != null) {
                    Utils.openProductDetail(mContext, "1", bean);
                }
            }
        });
    }
}
