/*
 * Shows a selectable header item with an icon, a title and an indicator image. initData stores a
 * highlighted icon, a normal icon, the title and an index; setSelected then switches the icon, the
 * title colour and the indicator between the two states. The indicator starts hidden.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IndexSellHeadItemView extends LinearLayout
{
    @Bind(R.id.index_sellHead_IV)
    ImageView iconIV;
    @Bind(R.id.index_sellHead_title_TV)
    TextView titleTV;
    @Bind(R.id.index_sellHead_index_IV)
    ImageView indexIV;

    private Context context;

    /**
     * Icon resource ids kept for setSelected; both are 0 until initData runs, so setSelected must
     * follow initData.
     */
    private int iconHLResId;

    private int iconNLResId;

    public IndexSellHeadItemView(Context context)
    {
        this(context, null);
    }

    public IndexSellHeadItemView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IndexSellHeadItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_index_sell_head, this);
        ButterKnife.bind(this);

        indexIV.setVisibility(INVISIBLE);
    }

    public void initData(int index, int iconHL, int iconNL,String title)
    {
        iconHLResId = iconHL;
        iconNLResId = iconNL;

        // The index is kept as the view's tag, so whoever handles this view can read its position
        // back.
        setTag(index);

        titleTV.setText(title);
    }

    @Override
    public void setSelected(boolean selected)
    {
        if(selected){
            iconIV.setImageResource(iconHLResId);
            titleTV.setTextColor(context.getResources().getColor(R.color.index_sell_hl));
            indexIV.setVisibility(VISIBLE);
        }else{
            iconIV.setImageResource(iconNLResId);
            titleTV.setTextColor(context.getResources().getColor(R.color.index_sell_nl));
            indexIV.setVisibility(INVISIBLE);
        }
    }
}
