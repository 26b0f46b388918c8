/*
 * Lists GoodsBean items as rows showing an image, a title, two prices, a description and an
 * optional video badge, plus a footer row when the base adapter enables one. getView reuses rows
 * through a ViewHolder kept in each view's tag and binds the item at that position. It also wires
 * the video area to playVideo, which looks the item up again by position when tapped and opens
 * VideoActivity with its video URL.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.activity.VideoActivity;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class FavorableAdapter extends BaseAbsAdapter<GoodsBean> {
    private Context context;

    public FavorableAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // While the footer is enabled, the last position is handed to the base adapter, so no
        // ViewHolder is bound for it.
        if (footerViewEnable && isLastItem(position)) {
            convertView = super.getView(position, convertView, parent);
        } else {
            // A recycled view that carries no ViewHolder tag is inflated afresh rather than cast,
            // so only views built by this branch are reused as item rows.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.item_favorable_list_new, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                AutoUtils.autoSize(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            GoodsBean bean = getItem(position);
            //------------显示bean
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.allmorentu).into(viewHolder.pictureIv);
            }
            viewHolder.priceTv.setText(bean.goods_price);
            viewHolder.disCountPriceTv.setText(bean.price);
            viewHolder.descTv.setText(bean.goods_desc);
            viewHolder.titleTv.setText(bean.goods_name);
            // The video area is hidden when the item has no video URL; otherwise it is shown along
            // with the item's video time.
            if (TextUtils.isEmpty(bean.video_url)) {
                viewHolder.playLayout.setVisibility(View.GONE);
            } else {
                viewHolder.playLayout.setVisibility(View.VISIBLE);
                viewHolder.playTimeTv.setText(bean.video_time);
            }
            // The listener is set on every bind, replacing the one left by the row's previous
            // item. The captured position is turned into an item only at click time.
            viewHolder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(position);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_favorList_picture_iv)
        ImageView pictureIv;
        @Bind(R.id.item_favorList_title_tv)
        TextView titleTv;
        @Bind(R.id.item_favorList_price_tv)
        TextView priceTv;
        @Bind(R.id.item_favorList_discountPrice_tv)
        TextView disCountPriceTv;
        @Bind(R.id.item_favorList_desc_tv)
        TextView descTv;
        @Bind(R.id.item_favorList_play_iv)
        RelativeLayout playLayout;
        @Bind(R.id.item_favorList_play_time)
        TextView playTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Launches through the App's current activity rather than the stored context, passing the URL
     * under the key videoUrl.
     */
    private void playVideo(int position) {
        GoodsBean bean = getItem(position);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl", bean.video_url);
        App.getInstance().mCurrentActivity.startActivity(intent);
    }
}
