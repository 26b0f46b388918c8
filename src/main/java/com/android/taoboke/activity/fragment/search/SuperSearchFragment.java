/*
 * Lets the user type a search term and, on submit, sends it to the product search and shows any
 * results in a share dialog; the underlined introduce label opens an explanation screen instead.
 * Views are bound in onCreateView and styled once the activity exists. Both clicks arrive in
 * onClick, which dispatches by view id. The Context captured in onAttach is the one the result
 * dialog is built with.
 */
package com.android.taoboke.activity.fragment.search;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.widget.ShareProductDialog;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SuperSearchFragment extends BaseFragment {

    @Bind(R.id.search_super_text_et)
    ClearEditText editText;
    @Bind(R.id.search_super_introduce_tv)
    TextView introduceTV;

    /**
     * Captured in onAttach and used only to build the result dialog in the search callback.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_super, container, false);
        // Must run before initView, which dereferences introduceTV through this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // setFlags replaces the paint's whole flag set with just the underline flag rather than
        // adding to it.
        introduceTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.search_super_submit_layout, R.id.search_super_introduce_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_super_submit_layout:

                // Read at click time, so the text sent is whatever the field holds when submit is
                // pressed.
                final String content = editText.getText().toString();

                // Text that StringUtils.isEmpty rejects never reaches the API; a toast is shown
                // instead.
                if (!StringUtils.isEmpty(content)) {
                    ProductApi.searchProducts(this, 1, "1", content, new HudCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(this) {
                        @Override
                        public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> response, Call call, Response response2) {
                            // Results are read from the "list" key of the reply's data map; the
                            // dialog opens only for a non-empty list, so a search with no matches
                            // shows nothing.
                            List<ProductBean> list = response.data.get("list");
                            if (!ListUtils.isEmpty(list))
                                new ShareProductDialog(mContext, list).show();
                        }
                    });
                } else {
                    toastShow("搜索内容不能为空");
                }


                break;
            case R.id.search_super_introduce_tv:
                // Opening the explanation screen changes no state in this fragment.
                startIntent(SearchIntroduceActivity.class);
                break;
        }
    }
}
