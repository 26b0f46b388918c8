/*
 * Fills each row of an order list from an OrderBean and picks the layout by goods_type and, for
 * type "2", by text inside goods_name. getView inflates a row and its ViewHolder only once and
 * stores the holder as the row's tag, so on reuse it only reads the holder back and rewrites a
 * recycled row. Within each branch, the state code chooses the status color, whether the extra
 * time line is shown, and which amounts and colors the price and integral views get. When
 * Utils.isCentsConversionEnabled() is true, the integral text written earlier is read back and
 * reformatted with a ￥ sign. That step must therefore come after the integral is set.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.OrderBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 新订单适配器
 */
public class OrderNewAdapter extends BaseAbsAdapter<OrderBean> {
    /**
     * Hands the context to BaseAbsAdapter. This class then uses mContext, mInflater and getItem
     * from it.
     */
    public OrderNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse. The holder is bound and stored as the
        // tag here, so the else branch can fetch it without new view lookups. Because rows are
        // reused, any view a branch below leaves untouched keeps the text, color or visibility it
        // had for an earlier item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_new_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // 自动适配拉伸的关键代码
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderBean bean = getItem(position);

        // Goods types "1" and "3" share one layout. The bean's state_name is shown as the status,
        // and state picks its color and the second time line.
        if ("1".equals(bean.goods_type) || "3".equals(bean.goods_type)) {
            // Glide loads the image only when a URL exists and the context is alive. Otherwise the
            // placeholder is set directly, so a recycled row does not keep the previous item's
            // picture.
            if (!TextUtils.isEmpty(bean.goods_img) && Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.allmorentu).into(viewHolder.goodsImgIv);
            } else {
                viewHolder.goodsImgIv.setImageResource(R.mipmap.allmorentu);
            }
            viewHolder.goodsStateTv.setText(bean.state_name);

            // States "0" and "4" hide the time line with INVISIBLE, which keeps its space so the
            // row height does not change. "1" shows pay_time, while "2" and "3" show receive_time
            // under different titles. Any other state leaves the color and time line as they were.
            switch (bean.state) {
                case "0":
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeTitleTv.setText("付款时间：");
                    viewHolder.otherTimeContentTv.setText(bean.pay_time);
                    viewHolder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeTitleTv.setText("收货时间：");
                    viewHolder.otherTimeContentTv.setText(bean.receive_time);
                    viewHolder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeTitleTv.setText("结算时间：");
                    viewHolder.otherTimeContentTv.setText(bean.receive_time);
                    viewHolder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    viewHolder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
            }

            viewHolder.goodsNameTv.setText(bean.goods_name);

            viewHolder.priceTitleTv.setText("付款金额");
            // State "0" shows the real amounts in gray, and states "1" to "3" show them in the
            // primary color. Anything else, such as "4", shows ￥0.00 and 0 in gray.
            if ("0".equals(bean.state)) {
                viewHolder.priceTv.setText("￥" + bean.goods_price);
                viewHolder.integralTv.setText(bean.integral);
                viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            } else if ("1".equals(bean.state) || "2".equals(bean.state) || "3".equals(bean.state)) {
                viewHolder.priceTv.setText("￥" + bean.goods_price);
                viewHolder.integralTv.setText(bean.integral);
                viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.priceTv.setText("￥0.00");
                viewHolder.integralTv.setText("0");
                viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            }

            // 启用分配单位：元
            if (Utils.isCentsConversionEnabled()) {
                // A flag of "1" sets one title and any other flag sets the other. The title is
                // chosen before the amount is reformatted.
                if ("1".equals(bean.flag)) {
                    viewHolder.integralTitleTv.setText("推广奖励");
                } else {
                    viewHolder.integralTitleTv.setText("购物返利");
                }
                // Reads back the integral text set above, so it covers both the bean's value and
                // the literal "0". If formatPrice throws, the exception is swallowed and the raw
                // text stays without a ￥ sign.
                try {
                    String str = viewHolder.integralTv.getText().toString();
                    viewHolder.integralTv.setText("￥" + Utils.formatPrice(str));
                } catch (Exception e) {
                }

            } else {
                viewHolder.integralTitleTv.setText("订单积分");
            }
        } else if ("2".equals(bean.goods_type) && bean.goods_name.contains("兑换话费")) {
            // Recharge rows (type "2" with 兑换话费 in the name) load goods_img over a phone
            // placeholder. When the context is not alive, nothing is loaded and the recycled image
            // stays.
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.ic_phone_large).into(viewHolder.goodsImgIv);
            }
            // Status text here is fixed per state rather than taken from state_name. Only "3"
            // shows a time line, and "4" turns gray. State "0" or others leave the status view as
            // it was.
            switch (bean.state) {
                case "1":
                    viewHolder.goodsStateTv.setText("已充值");
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    viewHolder.goodsStateTv.setText("充值成功");
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeTitleTv.setText("结算时间：");
                    viewHolder.otherTimeContentTv.setText(bean.receive_time);
                    viewHolder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    viewHolder.goodsStateTv.setText("充值失败");
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    viewHolder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
            }

            // goods_name must hold a full-width colon followed by an amount ending in 元. For
            // example, "兑换话费：50元" splits into ["兑换话费", "50元"]: the first line shows "兑换话费", and
            // the price below becomes "￥50" from the text before 元.
            String[] nameStrs = bean.goods_name.split("：");

            // In this branch goods_price is not shown as the price. It goes on the name's second
            // line after Utils.maskMiddle.
            viewHolder.goodsNameTv.setText(nameStrs[0] + "\n" + Utils.maskMiddle(bean.goods_price));

            viewHolder.priceTitleTv.setText("充值金额");
            viewHolder.priceTv.setText("￥" + nameStrs[1].substring(0, nameStrs[1].indexOf("元")));
            // Only states "1" and "3" show the bean's integral, in the primary color. Every other
            // state shows 0 in gray.
            if ("1".equals(bean.state) || "3".equals(bean.state)) {
                viewHolder.integralTv.setText(bean.integral);
                viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.integralTv.setText("0");
                viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            }

            // 启用分配单位：元
            if (Utils.isCentsConversionEnabled()) {
                // The title changes first, then the integral text just set is reformatted with a ￥
                // sign. If formatPrice throws, the raw text is kept.
                viewHolder.integralTitleTv.setText("扣除余额");
                try {
                    String str = viewHolder.integralTv.getText().toString();
                    viewHolder.integralTv.setText("￥" + Utils.formatPrice(str));
                } catch (Exception e) {
                }
            } else {
                viewHolder.integralTitleTv.setText("抵扣积分");
            }
        } else if ("2".equals(bean.goods_type) && bean.goods_name.contains("提现申请")) {
            // Withdrawal rows (type "2" with 提现申请 in the name) follow the same pattern, with a
            // cash placeholder.
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.ic_cash_large).into(viewHolder.goodsImgIv);
            }
            // State "0" is pending, "3" succeeded and shows the settlement time, and "4" failed in
            // gray. Other states leave the status and time line untouched.
            switch (bean.state) {
                case "0":
                    viewHolder.goodsStateTv.setText("待处理");
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    viewHolder.goodsStateTv.setText("提现成功");
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.otherTimeTitleTv.setText("结算时间：");
                    viewHolder.otherTimeContentTv.setText(bean.receive_time);
                    viewHolder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    viewHolder.goodsStateTv.setText("提现失败");
                    viewHolder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    viewHolder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
            }

            String[] nameStrs = bean.goods_name.split("：");

            viewHolder.priceTitleTv.setText("提现金额");
            viewHolder.integralTitleTv.setText("抵扣积分");
            // Parses the amount the same way as recharge rows: "提现申请：100元" gives "￥100".
            viewHolder.priceTv.setText("￥" + nameStrs[1].substring(0, nameStrs[1].indexOf("元")));
            // Pending ("0") and successful ("3") rows show the name line and the bean's integral,
            // gray while pending and in the primary color once settled.
            if ("0".equals(bean.state) || "3".equals(bean.state)) {
                viewHolder.goodsNameTv.setText(nameStrs[0] + "\n" + Utils.maskMiddle(bean.goods_price));
                viewHolder.integralTv.setText(bean.integral);
                if ("0".equals(bean.state)) {
                    viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                } else {
                    viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                try {
                    // Other states build the name from the text before the first full-width colon,
                    // and keep only the part of goods_price before the first "[", so "abc[def"
                    // gives "abc" before masking. If anything throws, the exception is caught and
                    // the name view is left unchanged.
                    viewHolder.goodsNameTv.setText(bean.goods_name.substring(0, bean.goods_name.indexOf("：")) + "\n" + Utils.maskMiddle(bean.goods_price.split("\\[")[0]));
                } catch (Exception e) {
                }
                viewHolder.integralTv.setText("0");
                viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            }

            // 启用分配单位：元
            if (Utils.isCentsConversionEnabled()) {
                viewHolder.integralTitleTv.setText("扣除余额");
                try {
                    String str = viewHolder.integralTv.getText().toString();
                    viewHolder.integralTv.setText("￥" + Utils.formatPrice(str));
                } catch (Exception e) {
                }
            } else {
                viewHolder.integralTitleTv.setText("抵扣积分");
            }
        } else {
            // Any other goods type only gets its name set. The image, status, time line and
            // amounts are not touched.
            viewHolder.goodsNameTv.setText(bean.goods_name);
        }



        // The order time is set after every branch, so it is refreshed on each row.
        viewHolder.createTimeTv.setText(bean.order_time);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_order_new_iv)
        ImageView goodsImgIv;
        @Bind(R.id.item_order_new_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.item_order_new_state_tv)
        TextView goodsStateTv;
        @Bind(R.id.item_order_new_createTime_tv)
        TextView createTimeTv;

        @Bind(R.id.item_order_new_otherTime_layout)
        LinearLayout otherTimeLayout;
        @Bind(R.id.item_order_new_otherTimeTitle_tv)
        TextView otherTimeTitleTv;
        @Bind(R.id.item_order_new_otherTimeContent_tv)
        TextView otherTimeContentTv;
        @Bind(R.id.item_order_new_price_tv)
        TextView priceTv;
        @Bind(R.id.item_order_new_integral_tv)
        TextView integralTv;
        @Bind(R.id.item_order_new_priceTitle_tv)
        TextView priceTitleTv;
        @Bind(R.id.item_order_new_integralTitle_tv)
        TextView integralTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
