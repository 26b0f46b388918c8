/*
 * Asks the user to confirm sharing a list of products, previewing only the first one: its picture,
 * its name and, when it carries a blbl_id, its reward. onCreate inflates and binds the views
 * before initView sizes the window and fills them. Pressing share dismisses the dialog and posts
 * the whole list on the default EventBus inside a ProductListHolder. Close only dismisses.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.event.ProductListHolder;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 多单品分享对话框
 */
public class ShareProductDialog extends Dialog {
    @Bind(R.id.share_product_pic_iv)
    ImageView picIV;                        //产品图片
    @Bind(R.id.share_product_name_tv)
    TextView nameTV;                        //产品名称
    @Bind(R.id.share_product_reward_tv)
    TextView rewardTV;                      //产品奖励
    @Bind(R.id.share_product_reward_layout)
    LinearLayout rewardLayout;              //产品奖励容器
    @Bind(R.id.share_product_submit_btn)
    Button submitBtn;                       //分享按钮
    @Bind(R.id.share_product_close_ib)
    ImageButton closeBtn;                   //关闭按钮

    private Context mContext;
    /**
     * The full product list: only its first entry is previewed, but all of it is posted when share
     * is pressed.
     */
    private List<ProductBean> list;

    public ShareProductDialog(Context context, List<ProductBean> list) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_product);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window is centered at 80% of screen width, for example 720 pixels on a 900-pixel
        // screen.
        p.width = DisplayUtils.getScreenWidth(mContext) * 8 / 10;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);

        //产品信息
        if (!CollectionUtils.isEmpty(list)) {
            // A null or empty list skips the whole preview, but both buttons are still wired and
            // share still posts the list as given.
            ProductBean bean = list.get(0);//取第一个商品的信息
            // Glide loads the picture with a placeholder only when a URL is present; otherwise the
            // ImageView keeps its layout image.
            if (!StringUtils.isEmpty(bean.getPic())) {
                com.bumptech.glide.Glide.with(mContext).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(picIV);
            }
            nameTV.setText(bean.getProduct_name());

            //如果是无佣产品，则隐藏奖励部分
            if (StringUtils.isEmpty(bean.getBlbl_id())) {
                rewardLayout.setVisibility(View.GONE);
            } else {
                rewardLayout.setVisibility(View.VISIBLE);
                // The reward text format depends on Utils.isCentsConversionEnabled: a reward of 5
                // shows as ￥5 when it is enabled and as 5积分 otherwise.
                if (Utils.isCentsConversionEnabled()) {//佣金换算
                    rewardTV.setText("￥" + bean.getReward());
                } else {
                    rewardTV.setText(bean.getReward() + "积分");
                }
            }
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and then the list is posted wrapped in a
                // ProductListHolder, which is how this dialog triggers the share.
                dismiss();
                //通知分享
                EventBus.getDefault().post(new ProductListHolder(list));
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
