/*
 * Shows the signed-in user's wallet: avatar, invite code, nickname, level icon, three balance
 * figures and a list of function shortcuts. On first setup, initData fills the header and the four
 * built-in shortcuts, initView attaches the list adapter, and loadData fetches balances and
 * server-defined shortcuts. Tapping a shortcut dispatches on its type code to a screen, a video,
 * an article dialog or a link. EventBus events and returns from started screens re-run parts of
 * this setup, so the header, balances and shortcut list are rebuilt many times over the view's
 * lifetime.
 */
package com.android.taoboke.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.activity.CashApplyActivity;
import com.android.taoboke.activity.IntegralBillActivity;
import com.android.taoboke.activity.MyOrderNewActivity;
import com.android.taoboke.activity.NoticeActivity;
import com.android.taoboke.activity.OutsideActivity;
import com.android.taoboke.activity.PrepaidActivity;
import com.android.taoboke.activity.RetrieveOrderActivity;
import com.android.taoboke.activity.ShopIntegralActivity;
import com.android.taoboke.adapter.FunctionAdapter;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.ArticleBean;
import com.android.taoboke.bean.ExtendFunctionBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.event.ItemRecord;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.event.TitleWrapper;
import com.android.taoboke.event.IntegralJoinedEvent;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.widget.CommonInfoDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletFragment extends BaseFragment {

    @Bind(R.id.wallet_user_img_iv)
    ImageView userImageIV;
    @Bind(R.id.wallet_level_iv)
    ImageView userLevelIV;
    @Bind(R.id.wallet_user_id_tv)
    TextView userIdTV;
    @Bind(R.id.wallet_user_name_tv)
    TextView userNameTV;
    @Bind(R.id.wallet_integral_disabled_tv)
    TextView integralDisabledTV;
    @Bind(R.id.wallet_integral_disabled_title_tv)
    TextView integralDisabledTitleTV;
    @Bind(R.id.wallet_integral_tv)
    TextView integralEnabledTV;
    @Bind(R.id.wallet_integral_title_tv)
    TextView integralEnabledTitleTV;
    @Bind(R.id.wallet_integral_total_tv)
    TextView integralTotalTV;
    @Bind(R.id.wallet_integral_total_title_tv)
    TextView integralTotalTitleTV;
    @Bind(R.id.wallet_function_lv)
    ListView listView;

    /**
     * The adapter is created in initView; it stays null while the first initFunction call runs.
     */
    private FunctionAdapter functionAdapter;
    /**
     * The list shown by the adapter and indexed by item clicks; initFunction replaces it with a
     * fresh list rather than clearing it.
     */
    private List<ExtendFunctionBean> dataSource = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_wallet, container, false);
        // Fills the @Bind fields from the inflated view. They stay valid until onDestroyView
        // unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so the @Subscribe handlers
        // only touch bound views while they exist.
        EventBus.getDefault().register(this);
        // initData must run before initView. It fills dataSource while the adapter is still null,
        // then initView creates the adapter and hands it that list.
        initData();
        initView();
        loadData();
    }

    private void initView() {
        functionAdapter = new FunctionAdapter(getActivity());
        listView.setAdapter(functionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes dataSource directly, which matches the adapter because every
                // setDataSource call here passes dataSource.
                final ExtendFunctionBean bean = dataSource.get(i);
                // Type "0" is a built-in entry whose content is a key; "1" plays a video, "2"
                // loads an article, "3" opens an in-app page and "4" opens a link. In each case
                // content carries the payload. Unknown types or keys do nothing.
                if ("0".equals(bean.getType())) {
                    if ("phone".equals(bean.getContent())) {
                        // Request codes 12 and 3 are not checked later; onActivityResult reloads
                        // everything for any result.
                        startActivityForResult(new Intent(getActivity(), PrepaidActivity.class), 12);
                    } else if ("cash".equals(bean.getContent())) {
                        startActivityForResult(new Intent(getActivity(), CashApplyActivity.class), 3);
                    } else if ("shop".equals(bean.getContent())) {
                        startIntent(ShopIntegralActivity.class);
                    } else if ("notice".equals(bean.getContent())) {
                        startIntent(NoticeActivity.class);
                    }
                } else if ("1".equals(bean.getType())) {
                    Utils.playVideo(getActivity(), bean.getContent());
                } else if ("2".equals(bean.getType())) {
                    ContentApi.getArticleDetails("articleDetails", bean.getContent(), new HudCallback<LzyResponse<ArticleBean>>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<ArticleBean> response, Call call, Response response1) {
                            // The article body is wrapped in html and body tags and rendered with
                            // Html.fromHtml into a dialog titled with the entry's title.
                            new CommonInfoDialog(getActivity(), bean.getTitle(), Html.fromHtml("<html><body>" + response.data.content + "</body></html>")).show();
                        }
                    });
                } else if ("3".equals(bean.getType())) {
                    Intent intent = new Intent(getActivity(), OutsideActivity.class);
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("id", bean.getContent());
                    startActivity(intent);
                } else if ("4".equals(bean.getType())) {
                    Utils.openLink(getActivity(), bean.getTitle(), "1", bean.getContent());
                }
            }
        });
        // Hands the list built during initData to the new adapter.
        functionAdapter.setDataSource(dataSource);
    }

    private void loadData() {
        getIntegralInfo();
        getExtendFunction();
    }

    private void initData() {
        // With no current user the header is left as it is, but the shortcut list is still
        // rebuilt.
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            // height holds a drawable resource id for the user's grade; -1 means the grade has no
            // icon.
            int height = Utils.getLevelIcon(user.grade);
            // The avatar URL is read again from the app instance, not from the local user
            // variable.
            ImageLoader.getInstance().displayImage(App.getInstance().getCurrentUser().icon, userImageIV, ImageOptions.defaultOptions());
            userIdTV.setText("我的邀请码：" + user.inviteCode);
            userNameTV.setText(user.nickname);
            if (height != -1) {
                userLevelIV.setImageResource(height);
                userLevelIV.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the icon's slot keeps its space in the layout.
                userLevelIV.setVisibility(View.INVISIBLE);
            }
        }
        initFunction();
    }

    private void initFunction() {
        // A new list each time, so the adapter must be handed it again. The four built-in entries
        // always come first.
        dataSource = new ArrayList<>();
        // The same switch chooses between money labels and points labels here and in
        // getIntegralInfo, so the labels and the figures stay consistent.
        if (Utils.isCentsConversionEnabled()) {
            integralDisabledTitleTV.setText("待结算金额");
            integralEnabledTitleTV.setText("可用余额");
            integralTotalTitleTV.setText("历史收入");
        } else {
            integralDisabledTitleTV.setText("待结算积分");
            integralEnabledTitleTV.setText("可用积分");
            integralTotalTitleTV.setText("历史积分");
        }
        dataSource.add(new ExtendFunctionBean(R.mipmap.ic_cash, "0", "提现", "cash"));
        dataSource.add(new ExtendFunctionBean(R.mipmap.ic_phone, "0", "充话费", "phone"));
        dataSource.add(new ExtendFunctionBean(R.mipmap.ic_jifen, "0", "一元抽奖", "shop"));
        dataSource.add(new ExtendFunctionBean(R.mipmap.ic_notice, "0", "萝卜公告", "notice"));
        // Null on the first call from onActivityCreated, because initView has not yet created the
        // adapter.
        if (functionAdapter != null) functionAdapter.setDataSource(dataSource);
    }

    void getIntegralInfo() {
        UserApi.getIntegral("integral", new HudCallback<LzyResponse<Map<String, String>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response response1) {
                // The response map is expected to carry the keys available, disabled and total; a
                // missing key yields null text.
                String available = response.data.get("available");
                String disabled = response.data.get("disabled");
                String total = response.data.get("total");
                if (Utils.isCentsConversionEnabled()) {
                    // In money mode each figure is formatted by Utils.formatPrice and prefixed
                    // with ￥. Otherwise the raw strings are shown unchanged.
                    integralDisabledTV.setText("￥" + Utils.formatPrice(disabled));
                    integralEnabledTV.setText("￥" + Utils.formatPrice(available));
                    integralTotalTV.setText("￥" + Utils.formatPrice(total));
                } else {
                    integralDisabledTV.setText(disabled);
                    integralEnabledTV.setText(available);
                    integralTotalTV.setText(total);
                }
            }
        });
    }

    private void getExtendFunction() {
        ContentApi.listExtendFunctions(new HudCallback<LzyResponse<List<ExtendFunctionBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<ExtendFunctionBean>> response, Call call, Response response1) {
                List<ExtendFunctionBean> data = response.data;
                // Rebuilding the four built-in entries before appending keeps repeated loads from
                // piling up duplicates. For example, three server entries always give a seven-item
                // list.
                initFunction();
                if (!CollectionUtils.isEmpty(data)) dataSource.addAll(data);
                // The adapter exists here, because loadData is only called after initView.
                functionAdapter.setDataSource(dataSource);
            }
        });
    }

    @OnClick({R.id.wallet_level_iv, R.id.wallet_order_layout, R.id.wallet_bill_layout, R.id.wallet_retrieve_layout})
    public void onClick(View v) {
        // Dispatches on the clicked view's id, covering the four views wired in the ViewBinder.
        switch (v.getId()) {
            case R.id.wallet_level_iv:
                Utils.openGradeLevel();
                break;
            case R.id.wallet_order_layout:
                startIntent(MyOrderNewActivity.class);
                break;
            case R.id.wallet_bill_layout:
                startIntent(IntegralBillActivity.class);
                break;
            case R.id.wallet_retrieve_layout:
                startIntent(RetrieveOrderActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and stops event delivery, so the handlers below never run
        // against a destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIntegral(IntegralUpdateEvent v) {
        // Fetches fresh user data, persists it as JSON and makes it the app's current user. It
        // then rebuilds the header and reloads balances and shortcuts.
        UserApi.getUserInfo(this, new HudCallback<LzyResponse<UserBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> response, Call call, Response response1) {
                /***** --存储用户信息-- ****/
                SpUtil.getInstance(getActivity()).putString(SpUtil.USER_INFO, JsonUtils.toJson(response.data));
                App.getInstance().setUser(response.data);
                initData();
                loadData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(TitleWrapper v) {
        // Shows the new nickname directly, without a server round trip.
        userNameTV.setText(v.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(ItemRecord v) {
        ImageLoader.getInstance().displayImage("file://" + v.text, userImageIV, ImageOptions.defaultOptions());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning screen, whatever the request or result code, re-running the
        // header and both network loads.
        initData();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(IntegralJoinedEvent v) {
        // Only the three balance figures are refreshed; the header and shortcuts are left
        // unchanged.
        getIntegralInfo();
    }
}
