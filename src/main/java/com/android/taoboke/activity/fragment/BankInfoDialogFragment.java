/*
 * Dialog that lists banks page by page with a keyword filter and reports the tapped bank to a
 * BankInfoListener. getData fetches pages using the shared page and searchName fields and appends
 * them to listSource. Pull-to-refresh and text changes restart from page 1, and scrolling to the
 * last item requests the next page. Every restart advances loadGeneration, and each request
 * captures its value, so a reply from an earlier list is dropped instead of being mixed into the
 * new one. The listener must be set before a tap for the choice to be reported.
 */
package com.android.taoboke.activity.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.taoboke.R;
import com.android.taoboke.adapter.BankInfoAdapter;
import com.android.taoboke.api.BankApi;
import com.android.taoboke.bean.BankInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.DisplayUtils;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 银行列表弹出框
 */
public class BankInfoDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    public static final String TAG = BankInfoDialogFragment.class.getSimpleName();
    private PullToRefreshListView listView;
    private BankInfoAdapter bankInfoAdapter;
    private List<BankInfoBean> listSource = new ArrayList<BankInfoBean>();
    private BankInfoListener bankInfoListener;
    private int page = 1;
    private String searchName;
    /**
     * Bumped whenever the list restarts, so responses to earlier requests are ignored.
     */
    private int loadGeneration;

    @Override
    public void onStart() {
        super.onStart();
        //设置对话框大小
        int width = DisplayUtils.getScreenWidth(getActivity()) * 8 / 10;
        // The dialog is 80% of screen width by 60% of screen height. For example, a 1080x1920
        // screen gives 864x1152.
        int height = DisplayUtils.getScreenHeight(getActivity()) * 6 / 10;
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view is passed only to supply layout parameters. attachToRoot is
        // false because the DialogFragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_bank_list, (ViewGroup) window.findViewById(android.R.id.content), false);
        listView = (PullToRefreshListView) view.findViewById(R.id.dialog_bankList_lv);
        bankInfoAdapter = new BankInfoAdapter(getActivity());
        listView.setAdapter(bankInfoAdapter);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
        ClearEditText keywordEt = (ClearEditText) view.findViewById(R.id.dialog_bankList_keyword_et);
        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is used exactly as typed. Any space therefore fails the Chinese-only
                // pattern below and empties the list.
                String trim = String.valueOf(s);
                if (TextUtils.isEmpty(trim)) {
                    searchName = null;
                    // An empty box restarts the unfiltered list. onRefresh is passed null because
                    // it never reads its argument.
                    onRefresh(null);
                } else {
                    if (trim.matches("^[\\u4E00-\\u9FA5]+$")) {
                        searchName = String.valueOf(s);
                        onRefresh(null);
                    } else {
                        // Input that is not all Chinese, such as "abc" or "中a", empties the list
                        // without sending a request. Bumping loadGeneration makes any reply still
                        // in flight discard itself rather than refill the list.
                        page = 1;
                        loadGeneration++;
                        listSource.clear();
                        bankInfoAdapter.setDataSource(listSource);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts here with page 1 and no search name.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Captures the generation at send time. The callback compares it with the current value to
        // detect a restart.
        final int generation = loadGeneration;
        BankApi.listBanks(getActivity(), page, searchName, new HudCallback<LzyResponse<Map<String, List<BankInfoBean>>>>(getActivity(), false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<BankInfoBean>>> response, Call call, Response response2) {
                if (generation != loadGeneration) {
                    // A stale reply still ends the refresh animation, so the indicator does not
                    // keep spinning.
                    listView.onRefreshComplete();
                    return;
                }
                // Results come under the "list" key. An empty list appends nothing, but the
                // adapter is still updated, so a restarted search with no matches shows an empty
                // list.
                List<BankInfoBean> resultList = response.data.get("list");
                if (!ListUtils.isEmpty(resultList)) {
                    listSource.addAll(resultList);
                }
                bankInfoAdapter.setDataSource(listSource);
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Advances the page before fetching. For example, once page 1 is shown, reaching its last
        // item loads page 2 and appends it.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Restarting the list bumps loadGeneration, so replies to earlier requests are ignored.
        loadGeneration++;
        listSource.clear();
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bankInfoListener != null) {
            // Subtracts 1 because the pull-to-refresh list counts its header row before the data
            // rows. For example, tapping the first bank gives position 1, which maps to index 0.
            BankInfoBean bankInfoBean = listSource.get(position - 1);
            bankInfoListener.onBankClick(bankInfoBean);
        }
        // Resets the filter before the dialog closes.
        searchName = null;
        dismiss();
    }

    public void setBankInfoListener(BankInfoListener bankInfoListener) {
        this.bankInfoListener = bankInfoListener;
    }

    /**
     * Receives the bank tapped in the dialog. It is called only if a listener was set before the
     * tap.
     */
    public interface BankInfoListener {
        void onBankClick(BankInfoBean bankInfoBean);
    }
}
