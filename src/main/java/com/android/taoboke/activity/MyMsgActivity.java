/*
 * Shows the user's messages in a pull-to-refresh list with swipe-to-delete, loading them page by
 * page from UserApi into one growing list that the adapter is handed again after every change. The
 * page counter start and the list are shared by getData, onRefresh and onLastItemVisible: refresh
 * resets both, and reaching the last row moves to the next page and appends it. Tapping a row
 * marks it read and, for type 1 messages that still await an answer, opens a confirm or refuse
 * flow that ends in present. Reads, deletions and accepted transfers post EventBus events so
 * subscribers elsewhere can update.
 */
package com.android.taoboke.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.adapter.MsgAdapter;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.MsgBean;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.event.MessagesChangedEvent;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;
import com.bravafen.library.widget.swipelistview.SwipeMenu;
import com.bravafen.library.widget.swipelistview.SwipeMenuCreator;
import com.bravafen.library.widget.swipelistview.SwipeMenuItem;
import com.bravafen.library.widget.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyMsgActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {

    @Bind(R.id.msg_lv)
    PullToRefreshSwipeListView msgLv;

    private MsgAdapter msgAdapter;

    /**
     * Every loaded page, appended in order; it backs msgAdapter, and the click, delete and present
     * callbacks read or change rows in it.
     */
    private List<MsgBean> list = new ArrayList<>();

    /**
     * One-based page number sent to getMessages; set to 1 on refresh and incremented each time the
     * last row becomes visible.
     */
    private int start = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "我的消息", R.mipmap.ic_back);

        msgAdapter = new MsgAdapter(this);

        msgLv.setAdapter(msgAdapter);

        msgLv.setOnLastItemVisibleListener(this);
        msgLv.setOnRefreshListener(this);

        msgLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The bean is taken from the list view by row position, while list is indexed at
                // position - 1; the same offset is used when marking the row read and when passing
                // the index to showPresentDialog.
                final MsgBean msgBean = (MsgBean) parent.getItemAtPosition(position);

                // Type 1 messages react to their text: 已经确认 (already confirmed) or 已经拒绝 (already
                // refused) only shows an informational dialog, while 快去确认 (awaiting confirmation)
                // opens the present dialog; any other text does nothing here.
                if (msgBean.type == 1) {
                    String content = msgBean.content;
                    String msg = "";
                    if (content.contains("已经确认")) {
                        msg = "已确认转账";
                    } else if (content.contains("已经拒绝")) {
                        msg = "已拒绝转账";
                    }

                    if (!"".equals(msg)) {
                        new CommonConfirmDialog(MyMsgActivity.this, msg, null).show();
                    } else if (content.contains("快去确认")) {
                        showPresentDialog(position - 1, msgBean);
                    }
                }

                // A flag other than "0" counts as unread; on success the local copy is set to "0"
                // and redrawn, so the row shows as read without reloading the page.
                if (!"0".equals(msgBean.flag)) {
                    UserApi.markMessageRead(MyMsgActivity.this, msgBean.id, new HudCallback<LzyResponse<Map<String, Object>>>(MyMsgActivity.this, false) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response httpResponse) {
                            EventBus.getDefault().post(new MessagesChangedEvent());

                            list.get(position - 1).flag = "0";
                            msgAdapter.setDataSource(list);
                            msgAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows whose adapter view type is 0 get the delete item; other view types get
                // an empty menu.
                switch (menu.getViewType()) {
                    case 0:
                        addDeleteMenu(menu);
                        break;
                    default:
                        break;
                }
            }

            private void addDeleteMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // Red delete button with a white 14 title and a width of 90dp converted to pixels.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setTitle("删除");
                deleteItem.setWidth(SizeUtils.dpToPx(mContext, 90.0F));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        msgLv.getRefreshableView().setMenuCreator(creator);
        msgLv.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Unlike the item-click listener, this position indexes the adapter's data
                // directly, with no -1 offset.
                MsgBean msgBean = msgAdapter.getDataSource().get(position);

                // Index 0 is the delete item, the only one the menu creator adds.
                switch (index) {
                    case 0:
                        UserApi.deleteMessage("messageDelete", msgBean.id, new HudCallback<LzyResponse<Map<String, Object>>>(MyMsgActivity.this) {
                            @Override
                            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response httpResponse) {
                                // Removes the swiped bean as an object rather than by index, then
                                // hands the list to the adapter again.
                                list.remove(msgBean);
                                msgAdapter.setDataSource(list);
                                msgLv.onRefreshComplete();

                                EventBus.getDefault().post(new MessagesChangedEvent());
                            }
                        });
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        getData();
    }

    void getData() {
        // Requests page start; the response map's "list" entry is appended to list, so a fresh
        // load needs list cleared first, as onRefresh does.
        UserApi.getMessages("message", start, new HudCallback<LzyResponse<Map<String, List<MsgBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<MsgBean>>> response, Call call, Response httpResponse) {
                List<MsgBean> dataSource = response.data.get("list");
                if (!CollectionUtils.isEmpty(dataSource)) {
                    list.addAll(dataSource);
                }

                msgAdapter.setDataSource(list);

                // The toast appears only when nothing at all has been loaded, not when just a
                // later page comes back empty.
                if (CollectionUtils.isEmpty(list)) {
                    toastShow("暂无数据");
                }

                // The refresh indicator is stopped here and in onError, so it ends whether the
                // request succeeds or fails.
                msgLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                msgLv.onRefreshComplete();
            }
        });
    }

    /**
     * position is already the index into list. Confirming the first dialog parses the amount from
     * the message and asks a second time before calling present with action 1; the first dialog's
     * other button calls present with action 2 directly.
     */
    private void showPresentDialog(final int position, final MsgBean msgBean) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this, msgBean.title, msgBean.content, new DialogCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirmClick) {
                if (isConfirmClick) {
                    // The amount runs from just after 索要了 (three characters, hence +3) up to the
                    // first full-width comma; for example "A索要了50，快去确认" gives "50".
                    String deduction = msgBean.content.substring(msgBean.content.indexOf("索要了") + 3, msgBean.content.indexOf("，"));
                    String str = "确认赠送" + deduction + "给好友，将从您的可用余额扣除" + deduction;
                    // With cents conversion enabled the amount instead starts one character after
                    // 借, and the prompt speaks of a transfer rather than a gift.
                    if (Utils.isCentsConversionEnabled()) {
                        deduction = msgBean.content.substring(msgBean.content.indexOf("借") + 1, msgBean.content.indexOf("，"));
                        str = "确认转账" + deduction + "给好友，将从您的可用余额扣除" + deduction;
                    }

                    new CommonConfirmDialog(MyMsgActivity.this, str, new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isConfirmClick) {
                            if (isConfirmClick) {
                                present(position, msgBean.extension, 1);
                            }
                        }
                    }).show();
                } else {
                    present(position, msgBean.extension, 2);
                }
            }
        });
        dialog.show();
        dialog.setNegativeName("拒绝");
    }

    /**
     * charge is the message's extension value; action 1 accepts and 2 refuses, as chosen in
     * showPresentDialog.
     */
    private void present(int position, String charge, Integer action) {
        UserApi.confirmPresent("presentConfirm", charge, action, new HudCallback<LzyResponse<MsgBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<MsgBean> response, Call call, Response httpResponse) {
                ToastUtils.showToast(mContext, "操作成功");
                // Only acceptance (action 1) posts IntegralUpdateEvent; a refusal posts nothing.
                if(action == 1) {
                    EventBus.getDefault().post(new IntegralUpdateEvent());
                }

                // Replaces the row's text with the content the server returns, then redraws the
                // list.
                list.get(position).content = response.data.content;
                msgAdapter.setDataSource(list);
                msgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Advances to the next page and appends its rows to list.
        ++start;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Resets to the first page and empties list before loading, because getData only appends.
        start = 1;
        list.clear();
        getData();
    }
}
