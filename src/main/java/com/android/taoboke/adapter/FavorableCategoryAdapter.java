/*
 * Lists CategoryBean names as rows and marks one selected row, whose index is held in
 * currentIndex. getView reuses rows through a tagged ViewHolder and styles each row by whether its
 * position equals currentIndex. Callers read and change that index through the getter and setter.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.CategoryBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class FavorableCategoryAdapter extends BaseAbsAdapter<CategoryBean> {
    private Context context;
    public FavorableCategoryAdapter(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Starts at 0, so the first row is marked until the setter is called.
     */
    private int currentIndex = 0;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_category_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameTv.setText(getItem(position).getName());
        // Both branches set the text color and the line's visibility, so a recycled row never
        // keeps the marking of its previous position.
        if (currentIndex == position) {
            viewHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            viewHolder.lineLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameTv.setTextColor(Color.parseColor("#333333"));
            viewHolder.lineLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Only stores the index; rows already shown keep their look until getView runs for them again.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
    public int getCurrentIndex() {
        return currentIndex;
    }
    static class ViewHolder {
        @Bind(R.id.item_category_name_tv)
        TextView nameTv;
        @Bind(R.id.item_category_line)
        LinearLayout lineLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
