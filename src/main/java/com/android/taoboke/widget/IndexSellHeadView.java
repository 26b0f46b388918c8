/*
 * Shows four selectable sale-category items and keeps at most one of them selected. Construction
 * inflates the layout, binds the item fields, gives each item a number from 1 to 4 with two icons
 * and a label, and routes all four clicks to this view. onClick passes the tapped item's tag to
 * selectItem. selectItem clears every item, selects the one whose tag matches, records the number
 * in currentIndex and reports it to the listener set with setOnClickSellHeadItem.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IndexSellHeadView extends LinearLayout implements View.OnClickListener {
    @Bind(R.id.item_indexSell_dmc)
    IndexSellHeadItemView dmcItem;
    @Bind(R.id.item_indexSell_jhs)
    IndexSellHeadItemView jhsItem;
    @Bind(R.id.item_indexSell_hqg)
    IndexSellHeadItemView hqgItem;
    @Bind(R.id.item_indexSell_kh)
    IndexSellHeadItemView khItem;

    private Context mContext;
    /**
     * -1 matches no item number, so the first selectItem call always goes through.
     */
    private int currentIndex = -1;
    private OnClickSellHeadItem onClick;

    public IndexSellHeadView(Context context) {
        this(context, null);
    }

    public IndexSellHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexSellHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_index_sell_head, this);
        ButterKnife.bind(this);
        dmcItem.initData(1, R.mipmap.icon_sell_m_hl, R.mipmap.icon_sell_m_nl, "大卖场");
        jhsItem.initData(2, R.mipmap.icon_sell_j_hl, R.mipmap.icon_sell_j_nl, "聚划算");
        hqgItem.initData(3, R.mipmap.icon_sell_t_hl, R.mipmap.icon_sell_t_nl, "淘抢购");
        khItem.initData(4, R.mipmap.icon_sell_h_hl, R.mipmap.icon_sell_h_nl, "我要看货");
        dmcItem.setOnClickListener(this);
        jhsItem.setOnClickListener(this);
        hqgItem.setOnClickListener(this);
        khItem.setOnClickListener(this);
        // Runs while onClick is still null, so item 1 starts selected but no listener hears about
        // it; a listener added later is called only on later changes.
        selectItem(1);
    }

    public void setOnClickSellHeadItem(OnClickSellHeadItem onClick) {
        this.onClick = onClick;
    }

    public interface OnClickSellHeadItem {
        void select(int index);
    }

    private void selectItem(int index) {
        // Tapping the item that is already selected is ignored and does not call the listener
        // again.
        if (currentIndex != index) {
            dmcItem.setSelected(false);
            jhsItem.setSelected(false);
            hqgItem.setSelected(false);
            khItem.setSelected(false);

            // Matching relies on each item's tag being an Integer equal to its number. If no tag
            // matches, all four stay cleared, but currentIndex still takes the new value.
            if ((int) dmcItem.getTag() == index) {
                dmcItem.setSelected(true);
            } else if ((int) jhsItem.getTag() == index) {
                jhsItem.setSelected(true);
            } else if ((int) hqgItem.getTag() == index) {
                hqgItem.setSelected(true);
            } else if ((int) khItem.getTag() == index) {
                khItem.setSelected(true);
            }

            currentIndex = index;
            if (onClick != null) {
                onClick.select(index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Integer tag = (Integer) v.getTag();
        selectItem(tag);
    }
}
