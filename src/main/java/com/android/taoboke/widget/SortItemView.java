/*
 * A LinearLayout that inflates a title with two arrow images and shows a three-way sort state.
 * setSortState picks which arrow is highlighted. changeSortState advances the state in a fixed
 * cycle, updates the arrows through setSortState and returns the new state for the caller to act
 * on.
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
import com.android.taoboke.enums.SortState;

public class SortItemView extends LinearLayout {
    private Context context;
    @Bind(R.id.sort_title_tv)
    TextView titleTV;
    @Bind(R.id.sort_asc_iv)
    ImageView ascIV;
    @Bind(R.id.sort_desc_iv)
    ImageView descIV;
    private SortState sortState; //排序状态

    public SortItemView(Context context) {
        this(context, null);
    }

    public SortItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the views are inflated and bound however the view is
        // created.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children to this view, which must
        // happen before ButterKnife.bind can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_sort_item, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setSortState(SortState sortState) {
        this.sortState = sortState;
        if (sortState == SortState.ASC) {
            ascIV.setImageResource(R.mipmap.rank_asc_hl);
            descIV.setImageResource(R.mipmap.rank_desc_nl);
        } else if (sortState == SortState.DESC) {
            ascIV.setImageResource(R.mipmap.rank_asc_nl);
            descIV.setImageResource(R.mipmap.rank_desc_hl);
        } else {
            // Any other state, including null, leaves both arrows in the rank_*_nl images.
            ascIV.setImageResource(R.mipmap.rank_asc_nl);
            descIV.setImageResource(R.mipmap.rank_desc_nl);
        }
    }

    /**
     * 获取新的状态
     *
     * @return 新的排序状态
     */
    public SortState changeSortState() {
        SortState newState;
        // The cycle runs DESC, then ASC, then NONE. A null or NONE state goes to DESC, so a fresh
        // view sorts descending on its first change.
        if (sortState == SortState.ASC) {
            newState = SortState.NONE;
        } else if (sortState == SortState.DESC) {
            newState = SortState.ASC;
        } else {
            newState = SortState.DESC;
        }
        setSortState(newState);
        return newState;
    }
}
