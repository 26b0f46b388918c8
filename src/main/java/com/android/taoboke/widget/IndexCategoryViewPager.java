/*
 * Pages the same category entries: each IndexNavigationBean becomes an icon-and-title view, and
 * those views are handed to the IndexCategoryPagerAdapter that the pager sets on itself at
 * construction. Construction also swaps ViewPager's private scroller for a FixedSpeedScroller
 * through reflection. Item clicks go to the one listener from setItemClick, and each item's tag
 * holds its position in the list passed to addAll.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.adapter.IndexCategoryPagerAdapter;
import com.android.taoboke.bean.IndexNavigationBean;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IndexCategoryViewPager extends ViewPager
{
    private IndexCategoryPagerAdapter adapter;
    private Context mContext;
    private View.OnClickListener itemClick;

    public IndexCategoryViewPager(Context context)
    {
        this(context, null);
    }

    public IndexCategoryViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init()
    {
        // The adapter is created once here and reused; addAll only passes new views to it.
        adapter = new IndexCategoryPagerAdapter();
        setAdapter(adapter);

        try
        {
            // Reflection on ViewPager's private field mScroller; if the field is not found or
            // cannot be set, the exception is logged and the default scroller stays in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mContext);
            field.set(this, scroller);
        }
        catch(Exception e)
        {
            Logger.debug(e);
        }
    }

    public void addAll(List<IndexNavigationBean> list)
    {
        List<View> viewList = new ArrayList<>();
        for(int i = 0;i < list.size();i ++){
            // Positions restart at 0 on every call, so tags are positions within this list only.
            View view = convert(i, list.get(i));
            viewList.add(view);
        }
        adapter.addItemAll(viewList);
    }

    public void setItemClick(View.OnClickListener listener)
    {
        itemClick = listener;
    }

    public View convert(int position, IndexNavigationBean bean)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_category, null, false);
        ImageView image = (ImageView) view.findViewById(R.id.item_index_category_iv);
        TextView title = (TextView) view.findViewById(R.id.item_index_category_title);
        if(Utils.isContextAlive(mContext)){
            Glide.with(mContext).load(bean.getIcon()).placeholder(R.mipmap.allmorentu_circle).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        }
        title.setText(bean.getName());
        view.setTag(position);
        // itemClick is read when the click happens, so a listener set after addAll still receives
        // clicks.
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
