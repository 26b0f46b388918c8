/*
 * Shows a popularity ranking strip. The first product starts in a centred card, and the other
 * products fill two horizontal scroll rows beside it: even indices on the left in descending
 * order, odd ones on the right in ascending order, so the nearest ranks sit next to the card.
 * Children are built in initView once the view has a size. When a row stops scrolling, scrollTo
 * locates items using the same widths used for layout and puts the chosen product into the card.
 * Tapping the card or a row item opens a ProductRankDialog.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.SizeUtils;
import com.bravafen.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexRankView extends RelativeLayout implements View.OnClickListener
{
    private CustomHorizontalScrollView leftHS;
    private LinearLayout leftContentView;
    private CustomHorizontalScrollView rightHS;
    private LinearLayout rightContentView;
    private ItemIndexRankView top1View;

    private Context mContext;

    private List<ProductBean> dataSource;
    private List<ItemIndexRankView> leftRankViewList;
    private List<ItemIndexRankView> rightRankViewList;

    /**
     * Width of each side row, derived in initView from the space left beside the centre card.
     */
    private int scWidth;
    /**
     * Gap in px between items in a row, also subtracted from each row's width.
     */
    private int margin = 12;

    /**
     * Position in leftRankViewList of the item beside the centre card, which is drawn wider; -1
     * until data is set.
     */
    private int leftItemIndex = -1;
    /**
     * Same for the right row, whose item beside the card is its first.
     */
    private int rightItemIndex = -1;

    public IndexRankView(Context context)
    {
        this(context, null);
    }

    public IndexRankView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public IndexRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Deferred with post so that getWidth() and getHeight() return the laid-out size; every
        // child view, including the row containers, exists only after this runs.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                initView();
            }
        });

    }

    private void initView()
    {
        int width = getWidth();
        int height = getHeight();
        // length is the centre card's width and the title's base width: the full height less 12
        // dp.
        int length = height - SizeUtils.dpToPx(mContext, 12.0F);

        top1View = new ItemIndexRankView(mContext);
        top1View.showGoodsName(true);
        LayoutParams params = new LayoutParams(length, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        top1View.setLayoutParams(params);
        top1View.setOnClickListener(this);
        top1View.setVisibility(GONE);
        addView(top1View);

        // Example: width 1080, height 412 and 12 dp = 36 px give length 376 and scWidth (1080 -
        // 376) / 2 - 12 = 340.
        scWidth = (width - length) / 2 - margin;

        leftHS = new CustomHorizontalScrollView(mContext);
        leftHS.setBackgroundColor(Color.TRANSPARENT);
        leftHS.setHorizontalScrollBarEnabled(false);
        leftHS.setScrollViewListener(new ScrollViewListener()
        {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {

            }

            @Override
            public void onScrollStateChanged(CustomHorizontalScrollView.ScrollType scroll)
            {
                if(scroll == null)
                    return;
                // Only a stop (IDLE) updates the centre card; intermediate scroll positions are
                // ignored.
                if(scroll == CustomHorizontalScrollView.ScrollType.IDLE){
                    Logger.debug("滚动停止，滚动到=" + leftHS.getScrollX());
                    scrollTo(true, leftHS.getScrollX());
                }

            }
        });
        leftContentView = new LinearLayout(mContext);
        leftContentView.setOrientation(LinearLayout.HORIZONTAL);
        // The row content wraps its children, so it can grow wider than the scroll view and
        // scroll.
        leftHS.addView(leftContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams leftHSParams = new LayoutParams(scWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        leftHSParams.setMargins(0, 20, 0, 20);
        leftHS.setLayoutParams(leftHSParams);
        addView(leftHS);

        rightHS = new CustomHorizontalScrollView(mContext);
        rightHS.setBackgroundColor(Color.TRANSPARENT);
        rightHS.setHorizontalScrollBarEnabled(false);
        rightHS.setScrollViewListener(new ScrollViewListener()
        {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {

            }

            @Override
            public void onScrollStateChanged(CustomHorizontalScrollView.ScrollType scroll)
            {
                if(scroll == null)
                    return;
                if(scroll == CustomHorizontalScrollView.ScrollType.IDLE)
                    scrollTo(false, rightHS.getScrollX());
            }
        });
        rightContentView = new LinearLayout(mContext);
        rightContentView.setOrientation(LinearLayout.HORIZONTAL);
        rightHS.addView(rightContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams rightHSParams = new LayoutParams(scWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        rightHSParams.addRule(ALIGN_PARENT_RIGHT);
        rightHSParams.setMargins(0, 20, 0, 20);
        rightHS.setLayoutParams(rightHSParams);
        addView(rightHS);

        // Title banner across the top, 90% of the card width and 20 dp high; added last so it
        // draws over the card.
        TextView text = new TextView(mContext);
        text.setText("— 人气榜单 —");
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.spToPx(mContext, 12.0F));
        text.setTextColor(0xffffffff);
        text.setBackgroundResource(R.mipmap.icon_hot_bg);
        text.getBackground().setAlpha(204);
        text.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams((int) (length * 0.9), SizeUtils.dpToPx(mContext, 20.0F));
        textParams.addRule(CENTER_HORIZONTAL, TRUE);
        textParams.addRule(ALIGN_PARENT_TOP, TRUE);
        text.setLayoutParams(textParams);
        addView(text);
    }

    /**
     * Rebuilds both rows from scratch. With null or empty data the rows stay empty and both
     * indices stay -1, while the centre card and dataSource keep their previous state. Must run
     * after initView, since the row containers are created there.
     */
    public void setDataSource(List<ProductBean> data)
    {
        leftContentView.removeAllViews();
        rightContentView.removeAllViews();
        leftRankViewList = new ArrayList<>();
        rightRankViewList = new ArrayList<>();
        leftItemIndex = -1;
        rightItemIndex = -1;
        if(!CollectionUtils.isEmpty(data)){
            // Keeps the caller's list itself; every later lookup by index reads from it.
            dataSource = data;
            leftRankViewList = getList(true);
            rightRankViewList = getList(false);
            // The left list is built in descending order, so its last item is the one beside the
            // card.
            leftItemIndex = leftRankViewList.size() - 1;
            rightItemIndex = 0;
            top1View.initData(0, dataSource.get(0), true);
            top1View.setVisibility(VISIBLE);

            initSubView(true, leftRankViewList);
            initSubView(false, rightRankViewList);

            // Posted so the scroll runs after the new children are laid out; scrolling the left
            // row fully right brings its item beside the card into view.
            Handler handler = new Handler();
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    leftHS.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            });
        }
    }

    private void initSubView(boolean left, List<ItemIndexRankView> list)
    {
        if(!CollectionUtils.isEmpty(list)){
            LinearLayout contentView = left ? leftContentView : rightContentView;
            for(int index = 0;index < list.size();index ++){
                ItemIndexRankView view = list.get(index);
                // Items beside the card are 50% of scWidth and fill the height; the others are 40%
                // with 14 px top and bottom margins, so they look smaller.
                boolean isEdge = (left && index == list.size() - 1) || (!left && index == 0);
                int width = getWidth(isEdge);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the gaps between items get the margin, never the space before the first
                // item.
                int left_margin = index > 0 ? margin : 0;
                int top_margin = isEdge ? 0 : 14;
                params.setMargins(left_margin, top_margin, 0, top_margin);
                contentView.addView(view, params);
            }
        }
    }

    private void scrollTo(boolean leftScroll, int x)
    {
        int index = -1;
        if(leftScroll && leftRankViewList != null){
            int maxIndex = leftRankViewList.size() - 1;
            int length = 0;
            // Left row: length is the right edge of item i and endPoint the right edge of item i +
            // 1. The loop stops at the first i where item i + 1 reaches the visible right edge, x
            // + scWidth, and rate is the fraction of item i + 1 hidden beyond that edge.
            for(int i = 0;i < maxIndex;i ++){
                length = length + getWidth(leftScroll, i);
                if(i > 0){
                    length = length + margin;
                }
                int endPoint = i < maxIndex ? length + margin + getWidth(leftScroll, i + 1) : length;
                if(endPoint >= (x + scWidth)){
                    // 计算滚动到此时，即将划过的item占比
                    double rate = (double) (endPoint - x - scWidth) * 1.0 / (double) getWidth(leftScroll, i + 1);
                    // Example with left widths 136, 136 and 170 and scWidth 340: at x = 0, i = 1
                    // gives endPoint 466 and rate (466 - 340) / 170 = 0.74, so index 2. Fully
                    // scrolled to x = 126 the rate is 0 and index 3 is out of range, so product 0
                    // is shown.
                    index = rate >= 0.5 ? i + 1 : i + 2;
                    break;
                }
            }
            // An index of -1 or past the list end makes changeTop1View show product 0, which also
            // happens when the loop finds no match before the last item.
            changeTop1View(leftScroll, index);
        }else if(!leftScroll && rightRankViewList != null){
            int maxIndex = rightRankViewList.size() - 1;
            int length = 0;
            // Right row: length is the right edge of item i, and the loop stops at the first item
            // whose right edge is at or past the scroll offset x; rate is the share of that item
            // still visible.
            for(int i = 0;i < maxIndex;i ++){
                length = length + getWidth(leftScroll, i);
                if(i > 0){
                    length = length + margin;
                }
                if(length >= x){
                    int subLength = length - x;
                    // 计算此时滚动到item所占比例
                    double rate;
                    rate = (i > 0 ? (double) (subLength - margin) * 1.0 / (double) getWidth(leftScroll, i) : (double) subLength * 1.0 / (double) getWidth(leftScroll, i));
                    // Example with a first width of 170: at x = 0 the rate is 170 / 170 = 1.0,
                    // giving index -1 and product 0; at x = 100 the rate is 70 / 170 = 0.41,
                    // giving index 0, the first right item.
                    index = rate >= 0.5 ? i - 1 : i;
                    break;
                }
            }
            changeTop1View(leftScroll, index);
        }
    }


    /**
     * Returns the width this list position got in initSubView, found by comparing the position
     * with the stored index of the item beside the card.
     */
    private int getWidth(boolean leftScroll, int index)
    {
        boolean isEdge = (leftScroll && leftItemIndex == index) || (!leftScroll && rightItemIndex == index);
        return getWidth(isEdge);
    }

    private int getWidth(boolean isEdge)
    {
        // The casts truncate; scWidth 340 gives 170 for items beside the card and 136 for the
        // rest.
        return isEdge ? (int) (scWidth * 0.5) : (int) (scWidth * 0.4);
    }

    private void changeTop1View(boolean leftScroll, int index)
    {
        int itemIndex = 0;
        // Any index outside the chosen list, including -1, leaves itemIndex at 0, the first
        // product.
        if((leftScroll && index >= 0 && index < leftRankViewList.size()) || (!leftScroll && index >= 0 && index < rightRankViewList.size())){
            // The item's getIndex() supplies the dataSource position shown in the card.
            itemIndex = leftScroll ? leftRankViewList.get(index).getIndex() : rightRankViewList.get(index).getIndex();
        }
        top1View.initData(itemIndex, dataSource.get(itemIndex), true);
    }

    /**
     * Walks dataSource two steps at a time, from 1 upward for the right row or from the largest
     * even index down to 2 for the left row. For 6 products the left gets 4, 2 and the right gets
     * 1, 3, 5; index 0 never appears in a row. With one product both lists are empty.
     */
    private List<ItemIndexRankView> getList(boolean isLeft)
    {
        List<ItemIndexRankView> list = new ArrayList<>();
        if(dataSource != null && dataSource.size() > 0){
            int index;
            int resultIndex = dataSource.size();
            ItemIndexRankView view;
            if(isLeft){
                index = resultIndex % 2 == 0 ? resultIndex - 2 : resultIndex - 1;
                while(index > 1){
                    view = new ItemIndexRankView(mContext);
                    view.initData(index, dataSource.get(index), false);
                    view.setOnClickListener(this);
                    list.add(view);
                    index = index - 2;
                }
            }else{
                index = 1;
                while(index < resultIndex){
                    view = new ItemIndexRankView(mContext);
                    view.initData(index, dataSource.get(index), false);
                    view.setOnClickListener(this);
                    list.add(view);
                    index = index + 2;
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View v)
    {
        // Only rank items react. The product is looked up at getProductIndex() minus one in
        // dataSource, and the dialog's listener dismisses it whatever confirm is.
        if(v instanceof ItemIndexRankView){
            int index = ((ItemIndexRankView) v).getProductIndex();
            ProductBean bean = dataSource.get(index - 1);
            new ProductRankDialog(mContext, bean, new DialogCloseListener()
            {
                @Override
                public void onClick(Dialog dialog, boolean confirm)
                {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
