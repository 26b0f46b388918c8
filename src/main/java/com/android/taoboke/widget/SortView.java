/*
 * Inflates a sort bar of four SortItemView options (sales, popularity, newest, price) into this
 * layout and binds them with ButterKnife. Each option is tagged with an index from 1 to 4. A click
 * turns the tag back into its view and SortType through two matching switch tables. When a
 * different option is chosen, the previously active one is reset to NONE. The clicked option's
 * state is then advanced and reported with its type to an optional listener. sortIndex holds the
 * active option between clicks.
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
import com.android.taoboke.enums.SortState;
import com.android.taoboke.enums.SortType;

/**
 * 商品排序
 * 销量优先 人气优先 新品优先 价格优先
 */

public class SortView extends LinearLayout implements  View.OnClickListener{
    private Context context;
    @Bind(R.id.sale_sort_view)
    SortItemView saleSortView;
    @Bind(R.id.popularity_sort_view)
    SortItemView popularitySortView;
    @Bind(R.id.newest_sort_view)
    SortItemView newestSortView;
    @Bind(R.id.price_sort_view)
    SortItemView priceSortView;

    private SortViewClickListener clickListener;

    /**
     * -1 means no option has been clicked yet; otherwise it holds 1–4, matching the tags set in
     * initView.
     */
    private int sortIndex = -1;

    /**
     * The two shorter constructors delegate here, so initView runs on every construction path.
     */
    public SortView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SortView(Context context){
        this(context, null);
    }

    public SortView(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_sort, this);
        // Binding must follow inflation, because the annotated fields are found among the children
        // just inflated into this view.
        ButterKnife.bind(this);

        saleSortView.setTitle("销量");
        popularitySortView.setTitle("人气");
        newestSortView.setTitle("最新");
        priceSortView.setTitle("价格");

        // These tags are the indices read back in onClick and mapped by getView and getSortType,
        // so they must stay in step with those switch cases.
        saleSortView.setTag(1);
        popularitySortView.setTag(2);
        newestSortView.setTag(3);
        priceSortView.setTag(4);

        saleSortView.setOnClickListener(this);
        popularitySortView.setOnClickListener(this);
        newestSortView.setOnClickListener(this);
        priceSortView.setOnClickListener(this);
    }

    public void setClickListener(SortViewClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag; this works because only the four tagged items use this
        // listener.
        int index = (int)v.getTag();
        // Example: price (4) is active and sales (1) is tapped, so price is reset to NONE,
        // sortIndex becomes 1, and sales then has its state advanced. Tapping the active option
        // again skips the reset and only advances its state.
        if(index != sortIndex){
            if(sortIndex != -1){
                SortItemView anthorView = getView(sortIndex);
                anthorView.setSortState(SortState.NONE);
            }
            sortIndex = index;
        }
        SortItemView sortView = getView(sortIndex);
        SortState state = sortView.changeSortState();
        // Without a listener, a click still updates the option states.
        if(clickListener != null){
            clickListener.click(getSortType(sortIndex), state);
        }
    }


    /**
     * Returns null for any index outside 1–4.
     */
    private SortItemView getView(int index){
        SortItemView view = null;
        switch (index){
            case 1:
                view = saleSortView;
                break;
            case 2:
                view = popularitySortView;
                break;
            case 3:
                view = newestSortView;
                break;
            case 4:
                view = priceSortView;
                break;
        }
        return view;
    }

    /**
     * Uses the same index mapping as getView and returns null outside 1–4.
     */
    private SortType getSortType(int index){
        SortType sortType = null;
        switch (index){
            case 1:
                sortType = SortType.SALE;
                break;
            case 2:
                sortType = SortType.POPULARITY;
                break;
            case 3:
                sortType = SortType.NEWEST;
                break;
            case 4:
                sortType = SortType.PRICE;
                break;
        }
        return sortType;
    }

    /**
     * Receives the clicked option's type and the state returned by changeSortState.
     */
    public interface SortViewClickListener{
        void click(SortType type, SortState state);
    }
}
