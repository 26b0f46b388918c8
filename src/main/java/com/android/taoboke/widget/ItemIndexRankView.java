/*
 * Shows one ranked product: a picture, an optional name, and a "TOP n" badge whose background and
 * size depend on the rank. The constructor inflates the item layout and binds its views. initData
 * then fills them from a ProductBean, taking the rank from the bean rather than from the index
 * argument, which is only stored and returned by getIndex. Whether the name shows depends on the
 * flag set by showGoodsName at the time initData runs.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.StringUtils;

public class ItemIndexRankView extends LinearLayout {
    @Bind(R.id.item_indexRank_image)
    ImageView picIV;
    @Bind(R.id.item_indexRank_rank_tv)
    TextView rankTV;
    @Bind(R.id.item_indexRank_goodsName_tv)
    TextView goodsNameTV;
    @Bind(R.id.item_indexRank_rank_ll)
    LinearLayout indexRankLayout;

    private boolean isShowGoodsName = false;
    private Context context;
    private int index;
    private ProductBean bean;

    public ItemIndexRankView(Context context) {
        this(context, null);
    }

    public ItemIndexRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemIndexRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_index_rank, this);
        ButterKnife.bind(this);
    }

    public void initData(int index, ProductBean bean, boolean hasMore) {
        this.index = index;
        this.bean = bean;
        // A null bean leaves every view as it was, though index and bean are still replaced.
        if (bean != null) {
            setRank(bean.getIndex(), hasMore);
            if (isShowGoodsName) {
                setGoodsName(bean.getProduct_name());
            } else {
                setGoodsName("");
            }

            // When the picture is empty or the context is no longer alive, picIV keeps whatever it
            // showed before.
            if (!StringUtils.isEmpty(bean.getPic()) && Utils.isContextAlive(context)) {
                Glide.with(context)
                        .load(bean.getPic())
                        .placeholder(R.mipmap.allmorentu)
                        .into(this.picIV);
            }
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Needs a prior initData call with a non-null bean, because it reads bean directly.
     */
    public int getProductIndex() {
        return bean.getIndex();
    }

    /**
     * Affects only the next initData call; text already shown does not change.
     */
    public void showGoodsName(boolean showGoodsName) {
        this.isShowGoodsName = showGoodsName;
    }

    private void setRank(int rank, boolean hasMore) {
        // Ranks 1 to 4 each pick their own background; every other value, including 0 or
        // negatives, keeps this one.
        int res = R.mipmap.icon_rank_top5_bg;
        rankTV.setText("TOP " + rank);
        switch (rank) {
            case 1:
                res = R.mipmap.icon_rank_top1_bg;
                break;
            case 2:
                res = R.mipmap.icon_rank_top2_bg;
                break;
            case 3:
                res = R.mipmap.icon_rank_top3_bg;
                break;
            case 4:
                res = R.mipmap.icon_rank_top4_bg;
                break;
        }

        indexRankLayout.setBackgroundResource(res);
        // hasMore forces the largest style for any rank. For example, rank 3 gets 12sp text and a
        // 20dp-high badge when hasMore is true, but 10sp and 14dp when it is false.
        if (rank == 1 || hasMore) {
            rankTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            indexRankLayout.setLayoutParams(new LinearLayout.LayoutParams
                    (
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            SizeUtils.dpToPx(context, 20)
                    )
            );
            return;
        }

        if (rank == 2 || rank == 3) {
            rankTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            indexRankLayout.setLayoutParams(new LinearLayout.LayoutParams
                    (
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            SizeUtils.dpToPx(context, 14)
                    )
            );
            return;
        }

        // A rank below 1 without hasMore matches none of the branches, so the text size and layout
        // params stay as previously set.
        if (rank > 3) {
            rankTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            indexRankLayout.setLayoutParams(new LinearLayout.LayoutParams
                    (
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            SizeUtils.dpToPx(context, 10)
                    )
            );
        }
    }

    private void setGoodsName(String goodsName) {
        goodsNameTV.setText(goodsName);
    }
}
