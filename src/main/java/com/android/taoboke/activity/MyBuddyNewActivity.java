/*
 * Lists the user's friends in a pull-to-refresh list that loads page by page, lets a row be swiped
 * to reveal a delete action, and offers row actions to give or ask for points, worded as lending
 * and borrowing money when Utils.isCentsConversionEnabled() is true. getData requests the current
 * page with the optional type filter and appends the result to dataSource, which the adapter
 * shows; pulling down starts again from page 1 and pulling up fetches the next page. Deletes and
 * transfers go through UserApi with a HudCallback, and a successful gift posts an
 * IntegralUpdateEvent on the default EventBus.
 */
package com.android.taoboke.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.adapter.MyBuddyNewAdapter;
import com.android.taoboke.bean.FriendsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListViewForCus;
import com.bravafen.library.widget.swipelistview2.SwipeMenu;
import com.bravafen.library.widget.swipelistview2.SwipeMenuCreator;
import com.bravafen.library.widget.swipelistview2.SwipeMenuItem;
import com.bravafen.library.widget.swipelistview2.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 我的小伙伴
 */
public class MyBuddyNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
    @Bind(R.id.MyBuddyNew_lv)
    PullToRefreshSwipeListViewForCus buddyListView;
    /**
     * Holds every page loaded so far; the same list is handed to the adapter after each load and
     * emptied on pull-down.
     */
    private List<FriendsBean> dataSource = new ArrayList<>();
    private MyBuddyNewAdapter myBuddyNewAdapter;
    /**
     * Filter sent with every friends request; null unless the starting intent carries a positive
     * "type" extra.
     */
    private String type;
    private LinearLayout headerView;
    /**
     * Next page to request; starts at 1 and advances only when a non-empty page arrives.
     */
    private int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_buddy_new;
    }

    @Override
    protected void initView(View rootView) {
        initLeftTv("", "我的小伙伴", R.mipmap.ic_back);
        int intExtra = getIntent().getIntExtra("type", -1);
        // Only positive extras become a filter: an extra of 2 gives "2", while 0 or the -1 default
        // give null.
        type = intExtra > 0 ? intExtra + "" : null;
        // Calls the private no-argument initView below, not this override, then loads the first
        // page.
        initView();
        getData();
    }

    private void initView() {
        myBuddyNewAdapter = new MyBuddyNewAdapter(this);
        buddyListView.setAdapter(myBuddyNewAdapter);
        // BOTH allows pull-down refresh and pull-up loading; getData narrows it to PULL_FROM_START
        // once a page comes back empty.
        buddyListView.setMode(PullToRefreshBase.Mode.BOTH);
        buddyListView.setOnRefreshListener(this);
        buddyListView.getRefreshableView().setDivider(null);
        // With the divider drawable removed, the 2px height leaves a plain gap between rows.
        buddyListView.getRefreshableView().setDividerHeight(2);
        // A fixed 20dp-high header row with a centred gray note sits above the friend rows.
        headerView = new LinearLayout(this);
        TextView textView = new TextView(this);
        textView.setText("二级小伙伴不给予显示");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.font_gray));
        textView.setGravity(Gravity.CENTER);
        headerView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(this, 20)));
        buddyListView.getRefreshableView().addHeaderView(headerView);
        // Every row gets the same swipe menu: one red, 90dp-wide item titled 删除 in white text.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                buildDeleteMenu(menu);
            }

            private void buildDeleteMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setTitle("删除");
                deleteItem.setWidth(SizeUtils.dpToPx(mContext, 90));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(0xFFFFFFFF);
                menu.addMenuItem(deleteItem);
            }
        };
        buddyListView.getRefreshableView().setMenuCreator(creator);
        buddyListView.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // position indexes the adapter's list directly, and the prompt masks the middle of
                // the nickname through Utils.maskMiddle.
                final FriendsBean bean = myBuddyNewAdapter.getDataSource().get(position);
                String s = "确认删除" + Utils.maskMiddle(bean.nickname) + "小伙伴？";
                new CommonConfirmDialog(MyBuddyNewActivity.this, s, new DialogCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean ok) {
                        // Only the confirming button sends the delete; on success the friend is
                        // removed from the adapter's list and the rows redrawn, with no reload
                        // from the server.
                        if (ok) {
                            UserApi.deleteFriend("friendsDelete", bean.friend, new HudCallback<LzyResponse<Map<String, Object>>>(MyBuddyNewActivity.this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                                    toastShow("删除成功");
                                    myBuddyNewAdapter.getDataSource().remove(bean);
                                    myBuddyNewAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                })
                        .show();
                return false;
            }
        });
        myBuddyNewAdapter.setOnItemActionClickListener(new MyBuddyNewAdapter.OnItemActionClickListener() {
            @Override
            public void onItemActionClick(int position, int type) {
                final FriendsBean bean = myBuddyNewAdapter.getDataSource().get(position);
                switch (type) {
                    case 1:
                        //赠送积分
                        String dialogTitle = "赠送积分";
                        String toastText = "赠送成功";
                        String hint = "请输入积分";
                        // Money mode only changes the wording here; the flow and request type stay
                        // the same, and only the amount sent is converted to cents.
                        if (Utils.isCentsConversionEnabled()) {
                            dialogTitle = "借钱给他";
                            toastText = "借钱成功";
                            hint = "请输入金额";
                        }
                        final String finalToastText = toastText;
                        CommonConfirmDialog dialog = new CommonConfirmDialog(MyBuddyNewActivity.this, dialogTitle, 1,
                                new DialogCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean ok) {
                                        if (ok) {
                                            // The raw input is shown in a second confirm dialog
                                            // before anything is sent, and nothing is parsed until
                                            // that dialog is accepted.
                                            final String inputValue = ((CommonConfirmDialog) dialog).getInputValue();
                                            String pointsMessage = "确认赠送" + inputValue + "积分给好友，将从您的可用余额扣除" + inputValue + "积分";
                                            String confirmMessage = Utils.isCentsConversionEnabled()
                                                    ? "确认转账" + inputValue + "元给好友，将从您的可用余额扣除" + inputValue + "元"
                                                    : pointsMessage;
                                            new CommonConfirmDialog(MyBuddyNewActivity.this, confirmMessage, new DialogCloseListener() {
                                                @Override
                                                public void onClick(Dialog confirmDialog, boolean confirmed) {
                                                    if (confirmed) {
                                                        try {
                                                            // Input that cannot be parsed, such as empty or
                                                            // non-numeric text, ends in the empty catch and
                                                            // sends nothing. Points mode truncates, so "12.7"
                                                            // sends 12; money mode rounds to cents, so "12.7"
                                                            // sends 1270.
                                                            int val = Double.valueOf(inputValue).intValue();
                                                            // in money mode the amount is sent in cents
                                                            int amount = Utils.isCentsConversionEnabled() ? (int) Math.round(Double.valueOf(inputValue) * 100) : val;
                                                            // The 1 marks this request as a gift; the asking
                                                            // flow below passes 2 instead.
                                                            UserApi.sendPresent(MyBuddyNewActivity.this, bean.friend,
                                                                    amount, 1, new HudCallback<LzyResponse<Map<String, Object>>>(MyBuddyNewActivity.this) {
                                                                        @Override
                                                                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                                                                            // Tells subscribers on the default EventBus that the
                                                                            // points balance changed.
                                                                            EventBus.getDefault().post(new IntegralUpdateEvent());
                                                                            toastShow(finalToastText);
                                                                        }
                                                                    });
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }
                                            }).show();
                                        }
                                    }
                                });
                        dialog.show();
                        dialog.setEditHint(hint);
                        break;
                    case 0:
                        //求要积分
                        String title = "索要积分";
                        String text = "索要申请成功，请等待小伙伴确认。";
                        String hintText = "请输入积分";
                        if (Utils.isCentsConversionEnabled()) {
                            title = "找他借钱";
                            text = "借钱申请成功，请等待小伙伴确认。";
                            hintText = "请输入金额";
                        }
                        final String finalText = text;
                        CommonConfirmDialog application = new CommonConfirmDialog(MyBuddyNewActivity.this, title, 1,
                                new DialogCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean ok) {
                                        // Unlike giving, asking has no second confirmation; input
                                        // that cannot be parsed returns early and no request goes
                                        // out.
                                        if (ok) {
                                            String inputValue = ((CommonConfirmDialog) dialog).getInputValue();
                                            int val;
                                            int amount;
                                            try {
                                                val = Double.valueOf(inputValue).intValue();
                                                amount = Utils.isCentsConversionEnabled() ? (int) Math.round(Double.valueOf(inputValue) * 100) : val;
                                            } catch (NumberFormatException e) {
                                                return;
                                            }
                                            // Same amount rules as giving: "12.7" becomes 12
                                            // points or 1270 cents, sent with request type 2.
                                            UserApi.sendPresent(MyBuddyNewActivity.this, bean.friend, amount,
                                                    2, new HudCallback<LzyResponse<Map<String, Object>>>(MyBuddyNewActivity.this) {
                                                        @Override
                                                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                                                            toastShow(finalText);
                                                        }
                                                    });

                                        }
                                    }
                                });
                        application.show();
                        application.setEditHint(hintText);
                        break;

                }

            }
        });
    }

    private void getData() {
        UserApi.getFriends("friends", page, type, new HudCallback<LzyResponse<List<FriendsBean>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<FriendsBean>> response, Call call, Response response2) {
                // A non-empty page advances page and is appended; an empty one ends paging by
                // switching to PULL_FROM_START so pulling up stops loading. If pages 1 and 2 have
                // friends and page 3 is empty, page stays 3 and only pull-down remains.
                if (!CollectionUtils.isEmpty(response.data)) {
                    page++;
                    dataSource.addAll(response.data);
                    myBuddyNewAdapter.setDataSource(dataSource);
                    // The refresh indicator is stopped on every outcome, including the empty and
                    // error paths, so it never keeps spinning.
                    buddyListView.onRefreshComplete();
                } else {
                    buddyListView.onRefreshComplete();
                    buddyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // page is left unchanged on failure, so the next pull-up asks for the same page
                // again.
                buddyListView.onRefreshComplete();
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Resets paging, empties the shown list and restores BOTH, so pulling up works again after
        // an earlier empty page had turned it off.
        page = 1;
        dataSource.clear();
        myBuddyNewAdapter.setDataSource(dataSource);
        buddyListView.setMode(PullToRefreshBase.Mode.BOTH);
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Requests the page number left by the last successful load.
        getData();
    }

}
