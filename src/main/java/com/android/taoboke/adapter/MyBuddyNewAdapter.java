/*
 * Fills friend list rows from FriendsBean items with an avatar, a nickname passed through
 * Utils.maskMiddle, an appellation and a contribution, plus two action icons. Taps on the icons go
 * to one registered OnItemActionClickListener with the row position and an action code of 0 or 1.
 * Rows are reused through a holder kept in the view's tag. The listener can be set at any time,
 * because each click reads the field when it happens rather than when the row was bound.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.FriendsBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 我的好友列表适配器
 */
public class MyBuddyNewAdapter extends BaseAbsAdapter<FriendsBean> {

    /**
     * Null until setOnItemActionClickListener is called; taps made while it is null are dropped.
     */
    private OnItemActionClickListener onItemActionClickListener;

    public MyBuddyNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_buddy_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendsBean item = getItem(position);
        // Glide runs only when the icon URL is non-empty and the context is still usable.
        // Otherwise the default image is set directly, which also replaces an avatar left on a
        // recycled row.
        if (!StringUtils.isEmpty(item.icon) && Utils.isContextAlive(mContext)) {
            Glide.with(mContext).load(item.icon).placeholder(R.mipmap.allmorentu).into(holder.imageIV);
        }else{
            holder.imageIV.setImageResource(R.mipmap.allmorentu);
        }
        holder.nameTV.setText(Utils.maskMiddle(item.nickname));
        holder.appellationTv.setText(item.appellation);
        holder.contributeTV.setText(item.contribution);

        // When Utils.isCentsConversionEnabled returns true, both icons switch to their _2 images;
        // when it returns false, these lines set neither icon.
        if(Utils.isCentsConversionEnabled() ){
            holder.claimIV.setImageResource(R.mipmap.ic_claim_2);
            holder.presentedTV.setImageResource(R.mipmap.ic_presented_2);
        }
        // New listeners are attached on every bind, each capturing this call's position, so a
        // recycled row reports its current position. The claim icon sends action 0 and the
        // presented icon sends action 1.
        holder.claimIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onItemActionClick(position, 0);
                }
            }
        });
        holder.presentedTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onItemActionClick(position, 1);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views after ButterKnife.bind so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.item_myBuddyNew_img_iv)
        ImageView imageIV;
        @Bind(R.id.item_myBuddyNew_name_tv)
        TextView nameTV;
        @Bind(R.id.item_myBuddyNew_appellation_tv)
        TextView appellationTv;
        @Bind(R.id.item_myBuddyNew_contribute_tv)
        TextView contributeTV;
        @Bind(R.id.item_myBuddyNew_claim_iv)
        ImageView claimIV;
        @Bind(R.id.item_myBuddyNew_presented_iv)
        ImageView presentedTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding taps.
     */
    public void setOnItemActionClickListener(OnItemActionClickListener listener) {
        onItemActionClickListener = listener;
    }

    /**
     * Receives the icon taps that getView forwards; position is the adapter position captured at
     * bind time.
     */
    public interface OnItemActionClickListener {
        /**
         * 点击事件监听
         *
         * @param position 列表位置
         * @param action   0:认领    1:赠送
         */
        void onItemActionClick(int position, int action);
    }
}
