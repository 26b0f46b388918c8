/*
 * Runs the user's wallet screen: a profile header, balance amounts, order statistics for a
 * selectable date range, friend counts and a server-supplied list of extra functions. onCreateView
 * binds the views. onActivityCreated then registers for EventBus events, fills the header from the
 * cached user, builds the tabs and the function list, and starts four independent requests through
 * loadData. The callbacks of those requests write straight into the bound views. A pull-down
 * refresh, a return from a started activity and an IntegralUpdateEvent each rerun that load, while
 * the other events patch single views. dataSource and orderDateType are the state shared between
 * the network callbacks and the click handlers.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.api.OrderApi;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.activity.AgentSysActivity;
import com.android.taoboke.activity.CashApplyActivity;
import com.android.taoboke.activity.IntegralBillActivity;
import com.android.taoboke.activity.MyBuddyNewActivity;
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
import com.android.taoboke.bean.OrderStatisticsBean;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.bean.UserFriendStatisticsBean;
import com.android.taoboke.event.ItemRecord;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.event.IntegralJoinedEvent;
import com.android.taoboke.event.TitleWrapper;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.widget.CommonInfoDialog;
import com.android.taoboke.widget.CustomListView;
import com.android.taoboke.widget.TabNavigation.TabNavigationView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener2 only for the pull-to-refresh scroll view. Its pull-down callback
 * reloads everything.
 */
public class WalletNewFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2{

    @Bind(R.id.walletNew_sv)
    PullToRefreshScrollViewForCus scrollView;

    @Bind(R.id.walletNew_orderDetail_tab_layout)
    LinearLayout orderDetailTabLayout;

    /**
     * Not bound from the layout: initView creates it in code and adds it into
     * orderDetailTabLayout.
     */
    private TabNavigationView tabNavigationView;

    @Bind(R.id.walletNew_user_icon_iv)
    ImageView userIconIV;
    @Bind(R.id.walletNew_user_name_tv)
    TextView userNickNameTV;
    @Bind(R.id.walletNew_user_grade_tv)
    TextView userGradeTV;
    @Bind(R.id.walletNew_grade_iv)
    ImageView userGradeIV;
    @Bind(R.id.walletNew_invite_code_tv)
    TextView userInviteCodeTV;

    @Bind(R.id.walletNew_account_available_tv)
    TextView accountAvailableTV;
    @Bind(R.id.walletNew_account_tip_tv)
    TextView accountTipTV;
    @Bind(R.id.walletNew_account_disabled_tv)
    TextView accountDisabledTV;
    @Bind(R.id.walletNew_account_total_tv)
    TextView accountTotalTV;

    @Bind(R.id.walletNew_orderReport_pay_num_tv)
    TextView orderReportPayNumTV;
    @Bind(R.id.walletNew_orderReport_income_estimate_tv)
    TextView orderReportIncomeEstimateTV;
    @Bind(R.id.walletNew_orderReport_settle_estimate_tv)
    TextView orderReportSettleEstimateTV;

    @Bind(R.id.walletNew_friend_total_tv)
    TextView friendTotalTV;
    @Bind(R.id.walletNew_friend_add_today_tv)
    TextView friendAddTodayTV;
    @Bind(R.id.walletNew_friend_add_yesterday_tv)
    TextView friendAddYesterdayTV;
    @Bind(R.id.walletNew_friend_add_month_tv)
    TextView friendAddMonthTV;

    @Bind(R.id.walletNew_extend_lv)
    CustomListView functionListView;

    private FunctionAdapter functionAdapter;
    /**
     * Each time, this same list instance is passed to functionAdapter.setDataSource. Item clicks
     * read dataSource.get(position), so the list must hold the items in the order last handed to
     * the adapter. Clearing it without calling setDataSource again would leave clicks reading a
     * different list from the one on screen.
     */
    private List<ExtendFunctionBean> dataSource = new ArrayList<ExtendFunctionBean>();

    /**
     * The tab click handler sets this by adding one to the tab view's Integer tag; for example, a
     * tag of 2 gives 3. getOrderStatistics reads it at request time.
     */
    private int orderDateType = 1;//1：今日，2：昨日，3：近7日，4：近30日

    /**
     * The layout is inflated without attaching to container, because the fragment system attaches
     * it. Binding here must come before any field use, and onDestroyView undoes it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_wallet_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters. initData and initView touch bound views that exist only after
     * onCreateView. loadData runs last because its callbacks call functionAdapter, which initView
     * creates. Registration here is undone in onDestroyView, so events arrive only while the view
     * exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
        initView();
        loadData();
    }

    /**
     * The four requests are independent, and their responses can land in any order. Only
     * getUserFriendStatistics ends the pull-to-refresh indicator, on success or error, so the
     * indicator stops when that one request returns, whatever the state of the other three.
     */
    private void loadData(){
        getIntegralInfo();
        getExtendFunction();
        getOrderStatistics();
        getUserFriendStatistics();
    }

    /**
     * Fills the header from the user cached in App. It then empties the function list and hides
     * its view. The list becomes visible again only when getExtendFunction receives a non-empty
     * result.
     */
    private void initData() {
        UserBean user = App.getInstance().getCurrentUser();
        updateUserInfo(user);
        dataSource.clear();
        functionListView.setVisibility(View.GONE);
    }

    private void initView() {
        // PULL_FROM_START allows only the pull-down gesture, so onPullDownToRefresh is the
        // callback that fires.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(this);
        tabNavigationView = new TabNavigationView(getContext());
        tabNavigationView.addTab("今日");
        tabNavigationView.addTab("昨日");
        tabNavigationView.addTab("近7日");
        tabNavigationView.addTab("近30日");
        tabNavigationView.setTabNavigationOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is cast straight to Integer, so each tab view must carry an Integer tag.
                // Tapping a tab sends a new statistics request at once. Quick taps can overlap,
                // and the labels show whichever response is handled last.
                orderDateType = (Integer) view.getTag() + 1;
                getOrderStatistics();
            }
        });
        tabNavigationView.reload();
        orderDetailTabLayout.addView(tabNavigationView);
        functionAdapter = new FunctionAdapter(getActivity());
        functionListView.setAdapter(functionAdapter);
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataSource directly, which relies on the order rule on that
                // field.
                final ExtendFunctionBean function = dataSource.get(position);
                // Each type string is tested with "n".equals, so a null or unrecognised type
                // matches nothing and the click does nothing. The four values are distinct, so at
                // most one branch runs even though they are separate ifs.
                if("1".equals(function.getType())){
                    Utils.playVideo(getActivity(), function.getContent());
                }

                if("2".equals(function.getType())){
                    // For type "2", content is sent as the article key. When the reply arrives,
                    // its HTML body is wrapped in html and body tags, parsed with Html.fromHtml
                    // and shown in a dialog titled with the function's title. The function is
                    // final so that this callback can read it.
                    ContentApi.getArticleDetails("articleDetails", function.getContent(),
                            new HudCallback<LzyResponse<ArticleBean>>(getActivity()) {
                                @Override
                                public void onSuccess(LzyResponse<ArticleBean> response, Call call, Response response2) {
                                    new CommonInfoDialog(getActivity(), function.getTitle(), Html.fromHtml("<html><body>" + response.data.content +"</body></html>")).show();
                                }
                            });
                }

                if("3".equals(function.getType())){
                    // Type "3" hands the function's title and content to OutsideActivity as the
                    // "title" and "id" extras.
                    Intent intent = new Intent(getActivity(), OutsideActivity.class);
                    intent.putExtra("title", function.getTitle());
                    intent.putExtra("id", function.getContent());
                    startActivity(intent);
                }

                if("4".equals(function.getType())){
                    Utils.openLink(getActivity(), function.getTitle(), "1", function.getContent());
                }
            }
        });
        // At this point the adapter receives the list that initData emptied, so it starts with no
        // items until getExtendFunction fills it.
        functionAdapter.setDataSource(dataSource);
    }

    /**
     * A null user leaves every header view as it was, so stale values can remain shown.
     */
    private void updateUserInfo(UserBean user){
        if(user != null){
            int gradeIcon = Utils.getLevelIcon(user.grade);
            ImageLoader.getInstance().displayImage(user.icon, userIconIV, ImageOptions.roundedOptions(R.mipmap.allmorentu, 20));
            userNickNameTV.setText(user.nickname);
            userGradeTV.setText(user.gradeName);
            userInviteCodeTV.setText("邀请码："+ user.inviteCode);
            // When Utils.getLevelIcon returns -1, the grade icon is made INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            if(gradeIcon != -1){
                userGradeIV.setImageResource(gradeIcon);
                userGradeIV.setVisibility(View.VISIBLE);
            }else{
                userGradeIV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the three balance labels. The available, disabled and total values are each read from
     * the response map and passed through Utils.nullToDash before any formatting.
     */
    void getIntegralInfo(){
        UserApi.getIntegral("integral", new HudCallback<LzyResponse<Map<String,String>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String,String>> response, Call call, Response response2) {
                String available = Utils.nullToDash(response.data.get("available"));
                String disabled = Utils.nullToDash(response.data.get("disabled"));
                String total = Utils.nullToDash(response.data.get("total"));
                String availableStr = "余额                ￥" + available;
                String disabledStr = "￥" + disabled;
                String totalStr = "￥" + total;
                // When cents conversion is enabled, all three strings are rebuilt from the same
                // values through Utils.formatPrice and replace the plain versions above. Otherwise
                // the raw values are shown after the ￥ sign.
                if(Utils.isCentsConversionEnabled()){
                    availableStr = "余额                ￥" + Utils.formatPrice(available);
                    disabledStr = "￥" + Utils.formatPrice(disabled);
                    totalStr = "￥" + Utils.formatPrice(total);
                }
                // The disabled and total strings begin with the single-character ￥ and pass 1. The
                // available string has a longer literal prefix and passes 19. These numbers must
                // therefore stay in step with the prefix strings built above.
                accountAvailableTV.setText(Utils.highlightText(availableStr, 18, 19, availableStr.length()));
                accountDisabledTV.setText(Utils.highlightText(disabledStr, 14, 1, disabledStr.length()));
                accountTotalTV.setText(Utils.highlightText(totalStr, 14, 1, totalStr.length()));
            }
        });
    }

    /**
     * Replaces the function list with the server result.
     */
    private void getExtendFunction(){
        ContentApi.listExtendFunctions(new HudCallback<LzyResponse<List<ExtendFunctionBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<ExtendFunctionBean>> response, Call call, Response response2) {
                List<ExtendFunctionBean> functions = response.data;
                dataSource.clear();
                // A null or empty result leaves dataSource empty. This path only ever sets the
                // list view to VISIBLE, so a list shown earlier stays visible but empty until
                // initData hides it again.
                if (!CollectionUtils.isEmpty(functions)) {
                    dataSource.addAll(functions);
                    functionListView.setVisibility(View.VISIBLE);
                }
                // setDataSource is called even when the list is empty, so the adapter drops any
                // items from an earlier load.
                functionAdapter.setDataSource(dataSource);
            }
        });
    }

    /**
     * One handler serves every clickable id in the layout, and the switch on getId picks the
     * action.
     */
    @OnClick({R.id.walletNew_grade_iv, R.id.walletNew_user_grade_tv, R.id.walletNew_copy_inviteCode_btn,
            R.id.walletNew_cash_apply_btn,
            R.id.walletNew_item_bill_tv, R.id.walletNew_item_order_retrieve_tv,
            R.id.walletNew_item_order_detail_tv, R.id.walletNew_item_friend_layout,
            R.id.walletNew_friend_add_today_layout, R.id.walletNew_friend_add_yesterday_layout, R.id.walletNew_friend_add_month_layout,
            R.id.walletNew_item_phone_fee_tv, R.id.walletNew_item_shop_tv, R.id.walletNew_item_notice_tv, R.id.walletNew_item_agent_sys_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.walletNew_grade_iv:
            case R.id.walletNew_user_grade_tv:{
                Utils.openGradeLevel();
            }break;
            case R.id.walletNew_copy_inviteCode_btn:{
                // The invite code is read from the user cached in App, not from the label. With no
                // user, nothing is copied and no toast is shown.
                UserBean user = App.getInstance().getCurrentUser();
                if(user != null){
                    Utils.copyToClipboard(getContext(), user.inviteCode);
                    toastShow("复制成功");
                }
            }break;
            case R.id.walletNew_cash_apply_btn:{
                // The request code is not checked on return: onActivityResult reloads the whole
                // screen for any request.
                startActivityForResult(new Intent(getActivity(), CashApplyActivity.class), 3);
            }break;
            case R.id.walletNew_item_bill_tv:{
                startIntent(IntegralBillActivity.class);
            }break;
            case R.id.walletNew_item_order_retrieve_tv:{
                startIntent(RetrieveOrderActivity.class);
            }break;
            case R.id.walletNew_item_order_detail_tv:{
                startIntent(MyOrderNewActivity.class);
            }break;
            case R.id.walletNew_item_friend_layout:{
                startIntent(MyBuddyNewActivity.class);
            }break;
            case R.id.walletNew_friend_add_today_layout:{
                // The three friend-add layouts open the same friend screen with a "type" extra: 1
                // for the today layout, 2 for yesterday and 3 for the month. The whole friend item
                // opens it with no extra.
                Intent intent = new Intent(getContext(), MyBuddyNewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }break;
            case R.id.walletNew_friend_add_yesterday_layout:{
                Intent intent = new Intent(getContext(), MyBuddyNewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }break;
            case R.id.walletNew_friend_add_month_layout:{
                Intent intent = new Intent(getContext(), MyBuddyNewActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }break;
            case R.id.walletNew_item_agent_sys_tv:{
                startIntent(AgentSysActivity.class);
            }break;
            case R.id.walletNew_item_phone_fee_tv:{
                startActivityForResult(new Intent(getActivity(), PrepaidActivity.class), 12);
            }break;
            case R.id.walletNew_item_shop_tv:{
                startIntent(ShopIntegralActivity.class);
            }break;
            case R.id.walletNew_item_notice_tv:{
                startIntent(NoticeActivity.class);
            }break;
        }
    }

    /**
     * orderDateType is read when the request is built, so the range shown is the one of the most
     * recent tab tap that had been made when this call started.
     */
    private void getOrderStatistics(){
        OrderApi.getOrderStatistics("orderStatistics", orderDateType, new HudCallback<LzyResponse<OrderStatisticsBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<OrderStatisticsBean> response, Call call, Response response2) {
                if(response.data != null){
                    // Each of the three numbers shows "-" when its field is null, and a missing
                    // data object blanks all three. The value from getEffect_estimate goes to the
                    // income label and the value from getIncome_estimate goes to the settle label.
                    orderReportPayNumTV.setText(response.data.getPay_num() == null ? "-" : String.valueOf(response.data.getPay_num()));
                    orderReportIncomeEstimateTV.setText(response.data.getEffect_estimate() == null ? "-" : String.valueOf(response.data.getEffect_estimate()));
                    orderReportSettleEstimateTV.setText(response.data.getIncome_estimate() == null ? "-" : String.valueOf(response.data.getIncome_estimate()));
                }else {
                    orderReportPayNumTV.setText("-");
                    orderReportIncomeEstimateTV.setText("-");
                    orderReportSettleEstimateTV.setText("-");
                }
            }
        });
    }

    /**
     * The friend counts are written with +"" string concatenation. A missing data object sets all
     * four labels to "-".
     */
    private void getUserFriendStatistics(){
        UserApi.getFriendStatistics("userFriendStatistics", new HudCallback<LzyResponse<UserFriendStatisticsBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserFriendStatisticsBean> response, Call call, Response response2) {
                if(response.data != null){
                    friendTotalTV.setText(response.data.getTotal()+"");
                    friendAddTodayTV.setText(response.data.getToday_add()+"");
                    friendAddYesterdayTV.setText(response.data.getYesterday_add()+"");
                    friendAddMonthTV.setText(response.data.getThe_month_add()+"");
                }else {
                    friendTotalTV.setText("-");
                    friendAddTodayTV.setText("-");
                    friendAddYesterdayTV.setText("-");
                    friendAddMonthTV.setText("-");
                }
                // The pull-to-refresh indicator is released here and in onError, so it stops
                // whether this request succeeds or fails.
                scrollView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                scrollView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * Left empty: the PULL_FROM_START mode set in initView means this gesture is never requested.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Refreshes the header and clears the list before reloading, whatever the request or result
     * code. This covers returns from the cash-apply and phone-fee screens, which this fragment
     * starts for a result, among any others.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIntegral(IntegralUpdateEvent event) {
        // The stored JSON and App's current user are both replaced before initData runs, because
        // initData reads the user back from App.
        UserApi.getUserInfo(this, new HudCallback<LzyResponse<UserBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> response, Call call, Response response2) {
                SpUtil.getInstance(getActivity()).putString(SpUtil.USER_INFO, JsonUtils.toJson(response.data));
                App.getInstance().setUser(response.data);
                initData();
                loadData();
            }
        });
    }

    /**
     * Reloads only the balance amounts; the header, orders, friends and functions stay as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(IntegralJoinedEvent event) {
        getIntegralInfo();
    }

    /**
     * Changes only the label and not the cached user, so the next initData shows App's stored
     * nickname again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(TitleWrapper tw) {
        userNickNameTV.setText(tw.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateImage(ItemRecord itemRecord) {
        ImageLoader.getInstance().displayImage("file://"+itemRecord.text, userIconIV, ImageOptions.roundedOptions(R.mipmap.allmorentu, 20));
    }

    /**
     * Views are unbound and the fragment is unregistered here. After this, EventBus events no
     * longer reach the now-null fields, and onActivityCreated can register again when the view is
     * rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
