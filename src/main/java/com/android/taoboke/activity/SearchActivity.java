/*
 * Lets the user type a keyword or pick one from a server-kept history, and hands that keyword back
 * to the caller. initView wires the keyboard's search action, the search button and history taps
 * to search, and loads the history once. historyList is the adapter's backing list, so each change
 * to it is followed by notifyDataSetChanged. search returns the keyword only after the history add
 * has been answered, so the caller receives it even when the add fails.
 */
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
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索: a search box with the user's search history, kept on the server (UserApi). A search adds
 * its keyword to the history and then returns it to the caller as "search_key" with RESULT_OK;
 * tapping a history entry searches it again, and the clear button empties the history.
 */
public class SearchActivity extends BaseActivity {

    private ClearEditText searchET;
    private TextView clearTV;
    private ListView historyLV;
    private ArrayAdapter<String> historyAdapter;
    /**
     * Backing list of historyAdapter; it is cleared and refilled in place, never reassigned, so
     * the adapter keeps showing it.
     */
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
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling runs.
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

        // ArrayAdapter wraps historyList itself, which is why the loaders change the list rather
        // than assigning a new one.
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyList);
        historyLV.setAdapter(historyAdapter);
        historyLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes historyList directly, which matches the rows because
                // the adapter shares the list.
                search(historyList.get(position));
            }
        });
        loadHistory();
    }

    private void search(String keyword) {
        // Trimming first makes a keyword of only spaces count as empty, so "  " is rejected with a
        // toast and nothing is returned.
        keyword = keyword.trim();
        if (StringUtils.isEmpty(keyword)) {
            toastShow("搜索内容不能为空");
            return;
        }
        // Final so the callback below can hand it over as the result.
        final Intent data = new Intent();
        data.putExtra("search_key", keyword);
        // The server moves a keyword already in the history to the top; the search is returned
        // once the add has been answered, whatever the answer.
        UserApi.addSearchHistory(this, keyword, new HudCallback<LzyResponse<Object>>(this) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response httpResponse) {
            }

            @Override
            public void onAfter(LzyResponse<Object> response, Exception e) {
                super.onAfter(response, e);
                // The result is set before finish so the caller receives RESULT_OK together with
                // the keyword.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void loadHistory() {
        UserApi.getSearchHistory(this, new HudCallback<LzyResponse<Map<String, List<String>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<String>>> response, Call call, Response httpResponse) {
                // Cleared before adding so a reload never doubles the entries; a missing data map
                // or list leaves the history empty.
                historyList.clear();
                if (response.data != null && response.data.get("list") != null) {
                    historyList.addAll(response.data.get("list"));
                }
                historyAdapter.notifyDataSetChanged();
                // The clear link shows only while there is history to clear.
                clearTV.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void clearHistory() {
        UserApi.clearSearchHistory(this, new HudCallback<LzyResponse<Object>>(this) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response httpResponse) {
                // The list is emptied only once the server has confirmed, so a failed clear leaves
                // the shown history as it was.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                clearTV.setVisibility(View.GONE);
            }
        });
    }
}
