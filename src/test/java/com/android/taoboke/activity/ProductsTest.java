/*
 * Drives the products screens end to end under Robolectric against one ShopServer started for the
 * class: the home tab's banners, navigation, sale tabs and paged list, both searches and the
 * favorable tab's search history, a product's share and buy, the special and rank lists, the cart
 * and the start-up recommendation. Each test starts a fresh process and logs in a phone of its own
 * through openMain, then waits with idleUntil for each asynchronous load before asserting. Where a
 * result lives on the server, the test reads the store through server.withStore and finds the user
 * by the uid behind the saved token. The trade page is driven by calling the trade SDK's static
 * result and failure hooks directly, and a helper confirms the apply-PID dialog whenever the PID
 * check puts it before the share or buy.
 */
package com.android.taoboke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.android.taoboke.AppDriver;
import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.NoticeDialog;
import com.android.taoboke.activity.fragment.VersionUpdateDialogFragment;
import com.android.taoboke.activity.fragment.search.ProductSearchResultActivity;
import com.android.taoboke.adapter.ShoppingCartListAdapter;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.ShopGoodsBean;
import com.android.taoboke.server.ShopServer;
import com.android.taoboke.server.Store;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.widget.ApplyPidDialog;
import com.android.taoboke.widget.ContentRecommendDialog;
import com.android.taoboke.widget.CustomViewPager;
import com.android.taoboke.widget.ShareProductDialog;
import com.bravafen.library.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshGridView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The products jobs from the start: the home tab's banners, navigation and paged list, search and
 * its history, the favorable tab, a product's detail, share and buy, the rank and special
 * activity lists, and the Taobao cart.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    /**
     * Kept so tests can read the store and map a token to a user; static because it is set once in
     * the class-level setup.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.server();
    }

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    /**
     * The trade page reports its steps from threads of its own: their answers are handled before
     * the test ends, not in the next test's application (where they would revive this one's
     * preferences through SpUtil).
     */
    @After
    public void letRequestsAnswer() throws InterruptedException {
        // The 200 ms sleep gives the trade threads time to post their answers; settle then runs
        // them on this test's application.
        Thread.sleep(200);
        AppDriver.settle();
    }

    /** Logs this phone in from the start and passes the guide a new user sees: the main screen. */
    private static MainActivity openMain(String phone) {
        AppDriver.launch();
        // A user logging in for the first time lands on GuideActivity and is walked past it; a
        // known user goes straight to MainActivity, and any other screen fails the cast.
        Activity next = AppDriver.logIn(AppDriver.next(), phone);
        if (next instanceof GuideActivity) {
            next = AppDriver.enterMain(next);
        }
        return (MainActivity) next;
    }

    /**
     * getDeclaredField finds only fields declared on the exact class passed, so callers pass the
     * declaring class, e.g. BaseActivity for shareAction on a ProductDetailActivity.
     */
    private static Object field(Object object, Class<?> type, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String uid() {
        // The token saved in SpUtil is turned into the server's user record; its uid builds
        // expected URLs and picks out this user's orders and search history.
        return (String) server.user(SpUtil.getInstance(RuntimeEnvironment.getApplication()).getString(SpUtil.TOKEN)).get("uid");
    }

    /** The names of the products a list's adapter holds, header and footer rows left out. */
    private static List<String> names(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        // Walking the adapter, not the child views, counts rows that are not laid out on screen
        // too; items of any other type, such as header or footer data, are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ProductBean) {
                names.add(((ProductBean) item).getProduct_name());
            } else if (item instanceof GoodsBean) {
                names.add(((GoodsBean) item).goods_name);
            }
        }
        return names;
    }

    /** A finger going down at (x, y0), moving in steps to (x, y1) and lifting there. */
    private static void drag(View view, float x, float y0, float y1) {
        // Every event shares one down time, as one gesture; the ten moves are 50 ms apart and each
        // covers a tenth of the distance, e.g. from 780 to 160 on an 800-high view each step moves
        // 62.
        long down = SystemClock.uptimeMillis();
        long time = down;
        send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            time += 50;
            send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        send(view, MotionEvent.obtain(down, time + 50, MotionEvent.ACTION_UP, x, y1, 0));
    }

    private static void send(View view, MotionEvent event) {
        // The event is recycled right after dispatch, since obtain takes it from a pool; idling
        // then runs what the view posted before the next event arrives.
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Remembers the dialog already confirmed, because idleUntil calls confirmPidIfAsked repeatedly
     * and the dialog may still show after its button is clicked.
     */
    private static Dialog confirmed;

    /** Confirms the apply-PID dialog (once) when the PID check asks for it first. */
    private static void confirmPidIfAsked() {
        // The shown-dialog list is copied first, because a click here can show or dismiss dialogs
        // while it is being walked.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog instanceof ApplyPidDialog && dialog.isShowing() && dialog != confirmed) {
                confirmed = dialog;
                dialog.findViewById(R.id.dialog_applyPid_confirm_btn).performClick();
            }
        }
    }

    /**
     * The home list's first page, ten names in the order the server sends them.
     */
    private static final List<String> PAGE_ONE = Arrays.asList("加厚纯棉毛巾三条装", "不锈钢保温杯500ml",
            "儿童防滑运动鞋", "竹纤维毛巾浴巾套装", "蓝牙运动耳机", "快充数据线三条装", "每日坚果30包", "手撕面包整箱",
            "婴儿纯棉口水巾10条", "加厚珊瑚绒毛巾被");

    @Test
    public void homeListsProductsAndAPullUpLoadsTheNextPage() {
        MainActivity main = openMain("13711110001");
        ListView list = (ListView) main.findViewById(R.id.main_index_goods_LV);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals(PAGE_ONE, names(list));
        CustomViewPager<?> banners = (CustomViewPager<?>) main.findViewById(R.id.main_index_vp);
        // The banner adapter is checked right after the list has loaded, so the banners must have
        // arrived by then.
        assertEquals(2, banners.getAdapter().getCount());
        AdapterView<?> navigation = (AdapterView<?>) main.findViewById(R.id.main_index_category_layout);
        AppDriver.idleUntil(() -> navigation.getAdapter().getCount() == 5);

        // The scroll view is moved to the bottom of its content first, so the drag from near the
        // bottom up to 20% of the height counts as a pull-up; the next page then brings the list
        // from 10 to 13.
        PullToRefreshScrollViewForCus pull = (PullToRefreshScrollViewForCus) main.findViewById(R.id.main_index_sv);
        View content = pull.getRefreshableView().getChildAt(0);
        pull.getRefreshableView().scrollTo(0, content.getHeight());
        float x = pull.getWidth() / 2f;
        drag(pull, x, pull.getHeight() - 20, pull.getHeight() * 0.2f);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 13);
        assertEquals(Arrays.asList("智能手环心率监测", "儿童保温水杯", "麻辣牛肉干500g"), names(list).subList(10, 13));
    }

    @Test
    public void aSearchShowsOnlyTheMatchingProductsAndAnEmptyOneIsRefused() {
        MainActivity main = openMain("13711110002");
        ClearEditText search = (ClearEditText) main.findViewById(R.id.main_index_titleSearch_ET);
        // With empty text the search is refused with a toast and no activity starts, so the next()
        // below picks up the real search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search.setText("毛巾");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = AppDriver.next();
        assertTrue(result instanceof ProductSearchResultActivity);
        PullToRefreshListView list = (PullToRefreshListView) result.findViewById(R.id.product_searchResult_lv);
        AppDriver.idleUntil(() -> !names(list.getRefreshableView()).isEmpty());
        assertEquals(Arrays.asList("加厚纯棉毛巾三条装", "竹纤维毛巾浴巾套装", "加厚珊瑚绒毛巾被"), names(list.getRefreshableView()));
        // The total label counts matches on the server, here the three shown.
        assertEquals("3", ((TextView) result.findViewById(R.id.product_searchResult_totalNumber_tv)).getText().toString());

        // The same home field searches again; a word with no match opens a new result activity
        // showing the no-data layout and an empty list.
        search.setText("榴莲");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity none = AppDriver.next();
        AppDriver.idleUntil(() -> none.findViewById(R.id.no_data_new_layout).getVisibility() == View.VISIBLE);
        assertTrue(names(((PullToRefreshListView) none.findViewById(R.id.product_searchResult_lv)).getRefreshableView()).isEmpty());
    }

    @Test
    public void aPastedTaobaoLinkInTheHomeSearchShowsItsProductInTheShareDialogAndConfirmingSharesIt() {
        MainActivity main = openMain("13711110010");
        // The start-up dialogs (e.g. the version update's) show before the search's, not over it.
        AppDriver.settle();
        ClearEditText search = (ClearEditText) main.findViewById(R.id.main_index_titleSearch_ET);
        // The pasted text carries a product link; its id selects the product the share dialog
        // shows.
        search.setText("【蓝牙运动耳机】https://item.taobao.com/item.htm?id=560005 点击链接购买");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareProductDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("蓝牙运动耳机", ((TextView) dialog.findViewById(R.id.share_product_name_tv)).getText().toString());
        // The reward layout is shown for this product.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.share_product_reward_layout).getVisibility());

        // Confirmed, MainActivity shares the products through the share panel.
        dialog.findViewById(R.id.share_product_submit_btn).performClick();
        // Idling runs the submit's work so the permission request below has been made.
        shadowOf(Looper.getMainLooper()).idle();
        // The user grants the storage permissions the share asks for.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Item 2 of the share panel is picked; the send intent it starts carries the title
        // asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent shared = AppDriver.next(Intent.ACTION_SEND);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("蓝牙运动耳机"));
        assertEquals("QQ", shared.getStringExtra(Intent.EXTRA_TITLE));
    }

    /** Opens SearchActivity from the favorable tab's search button. */
    private static SearchActivity openSearch(MainActivity main) {
        // MainActivity's start-up requests answer first: their dialogs are not the search's.
        AppDriver.settle();
        // The click starts SearchActivity; the wait then holds until the newest shown dialog has
        // closed.
        AppDriver.click(main, R.id.search_iv);
        SearchActivity search = (SearchActivity) AppDriver.next();
        AppDriver.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return search;
    }

    /** Searches the keyword in SearchActivity and hands its answer back to the favorable tab. */
    private static void search(MainActivity main, SearchActivity search, String keyword) {
        AppDriver.type(search, R.id.search_et, keyword);
        AppDriver.click(search, R.id.search_btn);
        AppDriver.idleUntil(search::isFinishing);
        // SearchActivity finishes with a result; receiveResult hands it to main as if main had
        // started it for a result, with the search's own intent as the request.
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void theFavorableTabListsGoodsAndASearchNarrowsThem() {
        MainActivity main = openMain("13711110003");
        AppDriver.click(main, R.id.main_tab_favorable);
        PullToRefreshGridView grid = (PullToRefreshGridView) main.findViewById(R.id.favorable_lv);
        // The favorable grid fills asynchronously with five goods for this user.
        AppDriver.idleUntil(() -> names(grid.getRefreshableView()).size() == 5);
        assertEquals(Arrays.asList("加厚纯棉毛巾", "车载手机支架", "泰国芒果干", "一次性洗脸巾", "毛巾收纳架"),
                names(grid.getRefreshableView()));

        SearchActivity search = openSearch(main);
        search(main, search, "毛巾");
        AppDriver.idleUntil(() -> names(grid.getRefreshableView()).size() == 2);
        assertEquals(Arrays.asList("加厚纯棉毛巾", "毛巾收纳架"), names(grid.getRefreshableView()));
        // The clear button shows once a keyword narrows the grid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.clear_tv).getVisibility());
    }

    @Test
    public void theSearchHistoryListsAKeywordOnTheNextVisitAndIsEmptyAfterClear() {
        MainActivity main = openMain("13711110004");
        AppDriver.click(main, R.id.main_tab_favorable);
        SearchActivity first = openSearch(main);
        ListView history = (ListView) first.findViewById(R.id.search_history_lv);
        // A user searching for the first time has no history, and an empty search is refused with
        // a toast before any keyword is sent.
        assertEquals(0, history.getCount());
        AppDriver.click(first, R.id.search_btn);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search(main, first, "保温杯");

        SearchActivity second = openSearch(main);
        ListView shown = (ListView) second.findViewById(R.id.search_history_lv);
        // The second visit loads the saved keyword.
        AppDriver.idleUntil(() -> shown.getCount() == 1);
        assertEquals("保温杯", shown.getItemAtPosition(0));
        AppDriver.click(second, R.id.search_history_clear_tv);
        AppDriver.idleUntil(() -> shown.getCount() == 0);
        // Checking the store proves the clear reached the server, not just the list on screen.
        assertTrue(server.withStore(store -> store.searchHistories.get(uid()).isEmpty()));
        assertEquals(View.GONE, second.findViewById(R.id.search_history_clear_tv).getVisibility());
    }

    @Test
    public void aProductShowsItsRewardSharesItsImageAndItsBuyOrderReachesTheServer() {
        MainActivity main = openMain("13711110005");
        ListView list = (ListView) main.findViewById(R.id.main_index_goods_LV);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 10);
        // Row 0 is the first product of PAGE_ONE.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.next();
        TextView reward = (TextView) detail.findViewById(R.id.product_detail_reward_TV);
        // 19.9 after coupons, commission rate 0.2, a new user's reward_self 0.5.
        AppDriver.idleUntil(() -> reward.getText().toString().contains("1.99"));
        // The description combines the monthly sales, the coupon amount and the price after the
        // coupon.
        assertEquals("月销5200件，领10.0元券后19.9元", ((TextView) detail.findViewById(R.id.product_detail_desc_tv)).getText().toString());

        // Sharing copies the product text to the clipboard; the apply-PID dialog may come first,
        // so each poll confirms it if it is showing.
        AppDriver.click(detail, R.id.product_detail_shareToFriend_btn);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        AppDriver.idleUntil(() -> {
            confirmPidIfAsked();
            return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("加厚纯棉毛巾三条装");
        });
        // The share action is created on BaseActivity after the copy, so its field is read once it
        // is set.
        AppDriver.idleUntil(() -> field(detail, BaseActivity.class, "shareAction") != null);
        // The share asks for storage permissions first (a request with no activity to start).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The image URL ends with the product id and the user's uid, so the shared picture is tied
        // to this user.
        Object image = field(field(detail, BaseActivity.class, "shareAction"), com.umeng.socialize.ShareAction.class, "mImage");
        assertEquals("http://www.shop.example/share/P1001/" + uid() + ".jpg", field(image, com.umeng.socialize.media.UMImage.class, "url"));

        // Buying may ask for the PID first; the wait ends only on an intent with a component, i.e.
        // an explicit activity start.
        AppDriver.click(detail, R.id.product_detail_buy_btn);
        AppDriver.idleUntil(() -> {
            confirmPidIfAsked();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        AlibcCustomWebViewActivity trade = (AlibcCustomWebViewActivity) AppDriver.next();
        WebView page = (WebView) trade.findViewById(R.id.alibc_webview);
        // The trade page loads the product URL with the user's uid appended.
        AppDriver.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://item.taobao.com/item.htm?id=560001&uid=" + uid(), shadowOf(page).getLastLoadedUrl());

        // A paid result is built and passed to the trade SDK's result hook, as the trade page
        // would report it; the app then sends the order to the server.
        AlibcTradeResult paid = new AlibcTradeResult();
        paid.resultType = AlibcResultType.TYPEPAY;
        paid.payResult = new AlibcPayResult();
        paid.payResult.paySuccessOrders = Arrays.asList("2017112300001");
        AlibcTrade.tradeResult(paid);
        AppDriver.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Order order = order(uid(), "2017112300001");
        assertNotNull(order);
        // State "1" is the paid state, the same value the unpaid order in a later test reaches
        // once paid.
        assertEquals("1", order.state);
        assertEquals("加厚纯棉毛巾三条装", order.goods_name);
        assertEquals("560001", order.goods_id);
        assertEquals("199", order.integral);
    }

    private static Store.Order order(String uid, String orderId) {
        // Scans the store's orders for this uid and order number and returns the first match, or
        // null when there is none; uid is compared as text through String.valueOf.
        return server.withStore(store -> {
            for (Store.Order order : store.orders) {
                if (String.valueOf(order.uid).equals(uid) && orderId.equals(order.order_id)) {
                    return order;
                }
            }
            return null;
        });
    }

    @Test
    public void theRankAndASpecialActivityListTheirOwnProducts() {
        MainActivity main = openMain("13711110006");
        CustomViewPager<?> banners = (CustomViewPager<?>) main.findViewById(R.id.main_index_vp);
        AppDriver.idleUntil(() -> banners.getAdapter().getCount() == 2);
        // The banner pager is moved to page 0 without animation before its first child is clicked.
        banners.setCurrentItem(0, false);
        banners.getChildAt(0).performClick();
        Activity special = AppDriver.next();
        assertTrue(special instanceof SpecialActivity);
        ListView products = (ListView) special.findViewById(R.id.specail_goods_LV);
        // The special activity lists four products.
        AppDriver.idleUntil(() -> products.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("加厚纯棉毛巾三条装", "不锈钢保温杯500ml", "竹纤维毛巾浴巾套装", "加厚珊瑚绒毛巾被"), names(products));
        // The price sort: the first tap sorts the highest first.
        special.findViewById(R.id.price_sort_view).performClick();
        // The sorted list arrives asynchronously; the first name changing marks it done.
        AppDriver.idleUntil(() -> "加厚珊瑚绒毛巾被".equals(names(products).get(0)));
        assertEquals(Arrays.asList("加厚珊瑚绒毛巾被", "竹纤维毛巾浴巾套装", "不锈钢保温杯500ml", "加厚纯棉毛巾三条装"), names(products));

        AdapterView<?> navigation = (AdapterView<?>) main.findViewById(R.id.main_index_category_layout);
        AppDriver.idleUntil(() -> navigation.getAdapter().getCount() == 5);
        // Navigation item 0 opens the rank list, whose first four entries are checked in rank
        // order.
        navigation.performItemClick(navigation.getChildAt(0), 0, 0);
        Activity rank = AppDriver.next();
        assertTrue(rank instanceof ProductRankActivity);
        PullToRefreshListView rankList = (PullToRefreshListView) rank.findViewById(R.id.rank_lv);
        AppDriver.idleUntil(() -> names(rankList.getRefreshableView()).size() == 10);
        assertEquals(Arrays.asList("快充数据线三条装", "蓝牙运动耳机", "加厚纯棉毛巾三条装", "每日坚果30包"),
                names(rankList.getRefreshableView()).subList(0, 4));
    }

    @Test
    public void theCartListsTheUsersTaobaoCartGoodsByShop() {
        MainActivity main = openMain("13800000001");
        AppDriver.click(main, R.id.main_index_title_right_layout);
        ShoppingCartActivity cart = (ShoppingCartActivity) AppDriver.next();
        ListView shops = (ListView) cart.findViewById(R.id.shoppingCart_lv);
        AppDriver.idleUntil(() -> shops.getVisibility() == View.VISIBLE);
        // Each adapter item is one shop, holding that shop's goods in the cart order.
        ShoppingCartListAdapter adapter = (ShoppingCartListAdapter) shops.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("洁丽雅旗舰店", adapter.getItem(0).getShopName());
        assertTrue(adapter.getItem(0).isTmall());
        assertEquals(Arrays.asList("加厚纯棉毛巾三条装", "竹纤维毛巾浴巾套装"), productNames(adapter.getItem(0)));
        assertEquals("数码小铺", adapter.getItem(1).getShopName());
        assertEquals(Arrays.asList("快充数据线三条装", "蓝牙运动耳机"), productNames(adapter.getItem(1)));
        // getView with no convert view inflates a fresh row; each shop row nests its own goods
        // list, whose first row shows the product's reward after the currency sign.
        ListView goods = (ListView) adapter.getView(0, null, shops).findViewById(R.id.item_shoppingCart_goods_lv);
        View towel = goods.getAdapter().getView(0, null, goods);
        assertEquals("￥" + ((ProductBean) adapter.getItem(0).getList().get(0)).getReward(),
                ((TextView) towel.findViewById(R.id.item_shoppingCartGoods_reward_TV)).getText().toString());
    }

    private static List<String> productNames(ShopGoodsBean shop) {
        List<String> names = new ArrayList<>();
        // Each element of the shop's list is cast to ProductBean, so anything else in the list
        // throws.
        for (Object product : shop.getList()) {
            names.add(((ProductBean) product).getProduct_name());
        }
        return names;
    }
    @Test
    public void theSaleTabsFilterTheHomeListANavigationLinkOpensItsPageAndAVideoPlays() {
        MainActivity main = openMain("13711110007");
        ListView list = (ListView) main.findViewById(R.id.main_index_goods_LV);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 10);
        // Each sale tab replaces the home list with its own goods, two for one tab and three for
        // the other.
        AppDriver.click(main, R.id.item_indexSell_jhs);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("儿童防滑运动鞋", "麻辣牛肉干500g"), names(list));
        AppDriver.click(main, R.id.item_indexSell_kh);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("不锈钢保温杯500ml", "蓝牙运动耳机", "智能手环心率监测"), names(list));

        // The video icon in the filtered list's first row starts VideoActivity with that product's
        // video URL.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_productList_video_IV).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://www.shop.example/video/560002.mp4", video.getStringExtra("videoUrl"));

        AdapterView<?> navigation = (AdapterView<?>) main.findViewById(R.id.main_index_category_layout);
        // Navigation item 3 opens a web page at the link it carries.
        navigation.performItemClick(navigation.getChildAt(3), 3, 0);
        Activity web = AppDriver.next();
        assertTrue(web instanceof WebviewActivity);
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://www.shop.example/help/coupon", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aFavorableSearchWithoutMatchesShowsTheReloadButtonAndClearShowsAllAgain() {
        MainActivity main = openMain("13711110008");
        AppDriver.click(main, R.id.main_tab_favorable);
        PullToRefreshGridView grid = (PullToRefreshGridView) main.findViewById(R.id.favorable_lv);
        AppDriver.idleUntil(() -> names(grid.getRefreshableView()).size() == 5);
        search(main, openSearch(main), "榴莲");
        AppDriver.idleUntil(() -> names(grid.getRefreshableView()).isEmpty());
        // With no matches the reload button shows; clear brings back all five goods and hides both
        // the reload and the clear button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data_new_btn).getVisibility());
        AppDriver.click(main, R.id.clear_tv);
        AppDriver.idleUntil(() -> names(grid.getRefreshableView()).size() == 5);
        assertEquals(View.GONE, main.findViewById(R.id.no_data_new_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.clear_tv).getVisibility());
    }

    @Test
    public void anOrderPlacedAndNotPaidReachesTheServerAsUnpaidAndItsPaymentMakesItPaid() {
        MainActivity main = openMain("13711110009");
        ListView list = (ListView) main.findViewById(R.id.main_index_goods_LV);
        AppDriver.idleUntil(() -> list.getAdapter().getCount() == 10);
        list.performItemClick(list.getChildAt(1), 1, 0);
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.next();
        AppDriver.click(detail, R.id.product_detail_buy_btn);
        AppDriver.idleUntil(() -> {
            confirmPidIfAsked();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        AlibcCustomWebViewActivity trade = (AlibcCustomWebViewActivity) AppDriver.next();
        WebView page = (WebView) trade.findViewById(R.id.alibc_webview);
        AppDriver.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The page goes on to Alipay with the order's number; the user leaves without paying.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://maliprod.alipay.com/w/trade_pay.do?pay_order_id=2017112400002");
        // The trade reports a failure after the page has shown the payment order number, and the
        // app still records the order, unpaid with state "0".
        AlibcTrade.tradeFailure(10010, "支付失败");
        AppDriver.idleUntil(() -> order(uid(), "2017112400002") != null);
        Store.Order order = order(uid(), "2017112400002");
        assertEquals("0", order.state);
        assertEquals("不锈钢保温杯500ml", order.goods_name);
        assertEquals("39.00", order.goods_price);

        AlibcTradeResult paid = new AlibcTradeResult();
        paid.resultType = AlibcResultType.TYPEPAY;
        paid.payResult = new AlibcPayResult();
        paid.payResult.paySuccessOrders = Arrays.asList("2017112400002");
        AlibcTrade.tradeResult(paid);
        // The wait is on the record fetched above, so the test sees the payment only if the store
        // updates that same object.
        AppDriver.idleUntil(() -> "1".equals(order.state));
        assertNotNull(order.pay_time);
    }

    @Test
    public void theStartsRecommendationOpensItsLiveGoodsWithTheirRewardAndBuyLink() {
        MainActivity main = openMain("13711110011");
        // The start-up dialogs come one after another: the version update is closed, then the
        // notice, and only then does the recommendation show.
        AppDriver.idleUntil(() -> main.getFragmentManager().findFragmentByTag(VersionUpdateDialogFragment.TAG) != null);
        ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag(VersionUpdateDialogFragment.TAG))
                .getDialog().findViewById(R.id.update_version_close).performClick();
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_close_img).performClick();
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ContentRecommendDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog recommend = ShadowDialog.getLatestDialog();
        // The recommendation is checked by the text anywhere in its window.
        assertTrue(AppDriver.texts(recommend.getWindow().getDecorView()).contains("九阳破壁料理机"));

        recommend.findViewById(R.id.dialog_contentRecommend_btn).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppDriver.next();
        TextView reward = (TextView) detail.findViewById(R.id.product_detail_reward_TV);
        // The detail page's reward for the recommended goods shows 200.0 once loaded.
        AppDriver.idleUntil(() -> reward.getText().toString().contains("200.0"));
        AppDriver.click(detail, R.id.product_detail_buy_btn);
        AppDriver.idleUntil(() -> {
            confirmPidIfAsked();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        WebView page = (WebView) AppDriver.next().findViewById(R.id.alibc_webview);
        AppDriver.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // For these goods the trade page opens the shop's own item URL with the uid as a query
        // parameter.
        assertEquals("http://www.shop.example/item/570301?uid=" + uid(), shadowOf(page).getLastLoadedUrl());
    }
}
