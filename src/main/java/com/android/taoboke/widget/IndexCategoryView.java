/*
 * Builds a horizontal row of navigation entries. The constructor inflates a layout into this view
 * and binds its inner container. addAll then turns each IndexNavigationBean into an icon-and-title
 * item sized to a fraction of the screen width. Every item forwards its clicks to the single
 * listener set through setItemClick and carries its list position as its tag, so that listener can
 * tell items apart.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.IndexNavigationBean;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class IndexCategoryView extends LinearLayout
{
    @Bind(R.id.layout_index_category_HS_layout)
    LinearLayout contentView;

    private Context mContext;

    private View.OnClickListener itemClick;

    public IndexCategoryView(Context context)
    {
        this(context, null);
    }

    public IndexCategoryView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IndexCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        mContext = context;

        // Inflating with this view as root attaches the layout's views directly to it, so
        // ButterKnife.bind(this) can then find contentView among them.
        LayoutInflater.from(context).inflate(R.layout.layout_index_category, this);
        ButterKnife.bind(this);
    }

    public void addAll(List<IndexNavigationBean> list)
    {
        // Earlier items are cleared first, so each call replaces the row rather than appending to
        // it.
        contentView.removeAllViews();
        // Each item is 22% of the screen width; a 1080 px screen gives (int) 237.6 = 237 px, so
        // five items already take 1185 px.
        int width = (int) (DisplayUtils.getScreenWidth(mContext) * 0.22);
        for(int i = 0;i < list.size();i ++){
            View view = convert(i, list.get(i));
            LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            contentView.addView(view);
        }
    }

    public void setItemClick(View.OnClickListener listener)
    {
        itemClick = listener;
    }

    public View convert(int position, IndexNavigationBean bean)
    {
        // Inflated without a parent, so the caller must supply layout params, as addAll does.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_category, null, false);
        ImageView image = (ImageView) view.findViewById(R.id.item_index_category_iv);
        TextView title = (TextView) view.findViewById(R.id.item_index_category_title);
        // The image load is skipped once the context is no longer alive, leaving the image view as
        // the layout set it.
        if(Utils.isContextAlive(mContext)){
            Glide.with(mContext).load(bean.getIcon()).placeholder(R.mipmap.allmorentu_circle).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        }
        title.setText(bean.getName());
        view.setTag(position);
        // The wrapper reads itemClick at click time, so setItemClick may be called before or after
        // addAll.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(itemClick != null)
                    itemClick.onClick(v);
            }
        });
        return view;
    }
}
