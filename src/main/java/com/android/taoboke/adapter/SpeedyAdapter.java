/*
 * Feeds an expandable list with ArticleBean groups whose children are the strings in each bean's
 * subList. setDataSource replaces the private copy in mList and triggers a refresh, and the count,
 * getter and view methods all index into that copy. Group rows show either a play icon with a
 * duration or an arrow that follows isExpanded. Child rows render their string as HTML. Rows are
 * recycled through holders stored in each view's tag and filled by ButterKnife.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ArticleBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeedyAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own copy of the data; callers' lists are only copied from, so later changes to
     * them appear only after another setDataSource call.
     */
    private List<ArticleBean> mList = new ArrayList<>();
    private Context mContext;

    public SpeedyAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument empties the adapter instead of failing, and clearing before adding makes
     * repeated calls replace the data rather than append to it.
     */
    public void setDataSource(List<ArticleBean> dataSource) {
        mList.clear();
        if (dataSource != null) {
            mList.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes the bean's subList directly, so every ArticleBean in mList needs a non-null
        // subList.
        return mList.get(groupPosition).subList.size();
    }

    @Override
    public ArticleBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).subList.get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false: after setDataSource the
     * same id can name a different article.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // A fresh row is inflated, given its holder as a tag and scaled once by AutoUtils;
        // recycled rows reuse the tagged holder, so the tag must always be a GroupHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_speed_group_list, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        final ArticleBean bean = getGroup(groupPosition);
        // The arrow is set on every call because a recycled row may last have shown a group in the
        // other expansion state.
        if (isExpanded) {
            holder.arrowIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_up_arrow));
        } else {
            holder.arrowIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_down_arrow));
        }
        holder.titleTv.setText(getGroup(groupPosition).title);
        // Style "1" is a video entry: show play icon and duration instead of the arrow
        if ("1".equals(bean.style)) {
            holder.playTimeTv.setText(bean.video_time);
            holder.playIv.setVisibility(View.VISIBLE);
            holder.playTimeTv.setVisibility(View.VISIBLE);
            holder.arrowIv.setVisibility(View.GONE);
        } else {
            // Both branches set all three visibilities, so a recycled video row cannot keep its
            // play icon when it is reused for a plain article.
            holder.playIv.setVisibility(View.GONE);
            holder.playTimeTv.setVisibility(View.GONE);
            holder.arrowIv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_speed_child_list, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The child string is wrapped in html and body tags and parsed by Html.fromHtml, so any
        // markup in it is shown as styled text rather than literally.
        holder.contentTv.setText(Html.fromHtml("<html><body>" + getChild(groupPosition, childPosition) + "</body></html>"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps taps on child rows from being treated as selections.
        return false;
    }

    static class ChildHolder {
        @Bind(R.id.content_tv)
        TextView contentTv;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.arrow_iv)
        ImageView arrowIv;
        @Bind(R.id.play_iv)
        ImageView playIv;
        @Bind(R.id.play_time_tv)
        TextView playTimeTv;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
