/*
 * Shows products passed in the intent's "list" extra, splitting them into the first product in a
 * main list and any remaining products in a second list. initView builds a new list for each
 * adapter from the relevant entries. The second list's layout is shown only when there are at
 * least two products and is hidden otherwise. Nothing is loaded from the network; the screen
 * depends entirely on the extra.
 */
package com.android.taoboke.activity.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.activity.BaseActivity;
import com.android.taoboke.adapter.ProductLargeAdapter;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.widget.CustomListView;
import com.bravafen.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSuperSearchResultActivity extends BaseActivity {
    @Bind(R.id.product_superSearchResult_main_lv)
    CustomListView mainLV;
    @Bind(R.id.product_superSearchResult_other_lv)
    CustomListView otherLV;
    @Bind(R.id.product_superSearchResult_other_layout)
    LinearLayout otherLayout;
    private List<ProductBean> allList;
    private ProductLargeAdapter mainAdapter;
    private ProductLargeAdapter otherAdapter;
    private List<ProductBean> mainList;
    private List<ProductBean> otherList;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_product_super_search_result;
    }

    @Override
    protected void initView(View view) {
        initLeftTv(null, "超级搜索", R.mipmap.ic_back);
        // The extra is expected to be a serialized List of ProductBean; the cast is unchecked.
        allList = (List<ProductBean>) getIntent().getSerializableExtra("list");
        if (!ListUtils.isEmpty(allList)) {
            ProductBean bean = allList.get(0);
            mainAdapter = new ProductLargeAdapter(this);
            mainLV.setAdapter(mainAdapter);
            mainList = new ArrayList<>();
            mainList.add(bean);
            mainAdapter.setDataSource(mainList);
            if (allList.size() > 1) {
                otherLayout.setVisibility(View.VISIBLE);
                otherAdapter = new ProductLargeAdapter(this);
                otherLV.setAdapter(otherAdapter);
                otherList = new ArrayList<>();
                // Starts at 1 because index 0 already went to the main list; with 4 products,
                // entries 1 to 3 land here.
                for (int i = 1; i < allList.size(); i++) {
                    otherList.add(allList.get(i));
                }
                otherAdapter.setDataSource(otherList);
            }
        }
        // Covers both the empty case and the single-product case, in which no secondary adapter is
        // created.
        if (ListUtils.isEmpty(allList) || allList.size() == 1) {
            otherLayout.setVisibility(View.GONE);
        }
    }
}
