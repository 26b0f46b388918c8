package com.android.taoboke.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.util.SpUtil;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: a search box with the search history. A search stores its keyword at the top of the
 * history and returns it to the caller as "search_key" with RESULT_OK; tapping a history entry
 * searches it again, and the clear button empties the history.
 */
public class SearchActivity extends BaseActivity {

    /**
     * SharedPreferences key of the history, a JSON list of keywords, newest first.
     */
    public static final String SEARCH_HISTORY = "search_history";

    private ClearEditText searchET;
    private TextView clearTV;
    private ListView historyLV;
    private ArrayAdapter<String> historyAdapter;
    private List<String> historyList = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "搜索", R.mipmap.ic_back);
        searchET = (ClearEditText) contentView.findViewById(R.id.search_et);
        clearTV = (TextView) contentView.findViewById(R.id.search_history_clear_tv);
        historyLV = (ListView) contentView.findViewById(R.id.search_history_lv);

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchET.getText().toString());
                    return true;
                }
                return false;
            }
        });
        contentView.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchET.getText().toString());
            }
        });
        clearTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyList);
        historyLV.setAdapter(historyAdapter);
        historyLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(historyList.get(position));
            }
        });
        loadHistory();
    }

    private void search(String keyword) {
        keyword = keyword.trim();
        if (StringUtils.isEmpty((CharSequence) keyword)) {
            toastShow("搜索内容不能为空");
            return;
        }
        addHistory(keyword);
        Intent data = new Intent();
        data.putExtra("search_key", keyword);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadHistory() {
        List<String> stored = SpUtil.getInstance(this).getStringList(SEARCH_HISTORY);
        historyList.clear();
        if (stored != null) {
            historyList.addAll(stored);
        }
        historyAdapter.notifyDataSetChanged();
        clearTV.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A keyword already in the history moves to the top instead of being listed twice.
     */
    private void addHistory(String keyword) {
        historyList.remove(keyword);
        historyList.add(0, keyword);
        SpUtil.getInstance(this).putString(SEARCH_HISTORY, JsonUtils.toJson(historyList));
        historyAdapter.notifyDataSetChanged();
    }

    private void clearHistory() {
        SpUtil.getInstance(this).remove(SEARCH_HISTORY);
        loadHistory();
    }
}
