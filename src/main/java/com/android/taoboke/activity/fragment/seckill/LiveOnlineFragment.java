/*
 * Shows a live feed of seckill entries in a pull-to-refresh list that grows in both directions,
 * and lets the user toggle live push reminders and take red packets. Pulling down fetches entries
 * before the first loaded one and prepends them, and reaching the last item fetches entries after
 * the last one and appends them. EventBus posts add or remove single entries, start a red-packet
 * take or open a red-packet detail page. dataSource, total and currentItemIndex are shared by all
 * these paths and drive the position counter shown over the list.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.activity.HbDetailActivity;
import com.android.taoboke.adapter.LiveOnLineAdapter;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.HbTakeBean;
import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.bean.LiveUnReadNumEven;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.event.IntStringPair;
import com.android.taoboke.event.NoteHolder;
import com.android.taoboke.event.LiveInfoHolder;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.android.taoboke.widget.hb.HbTakeDialog;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 在线直播
 */

public class LiveOnlineFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(R.id.live_switch_ib)
    ImageButton switchIB;
    @Bind(R.id.live_lv)
    PullToRefreshListView liveLv;
    @Bind(R.id.live_index_ll)
    LinearLayout indexLayout;
    @Bind(R.id.live_currentItemIndex_tv)
    TextView currentItemIndexTv;
    @Bind(R.id.live_totalNumber_tv)
    TextView totalNumberTv;
    private LiveOnLineAdapter adapter;
    /**
     * Entries in display order. Loads prepend or append to it, events add or remove entries, and
     * it is handed back to the adapter after each change.
     */
    private List<LiveInfoBean> dataSource = new ArrayList<>();
    /**
     * Mirrors the push reminder setting stored under SpUtil.LIVE_PUSH_SWITCH, where any nonzero
     * stored int counts as on.
     */
    private boolean isPush = false;
    /**
     * Entry count from the last successful load's total_count, then raised or lowered by one for
     * each entry added or removed through events; shown in totalNumberTv.
     */
    private int total = 0;
    /**
     * Position shown in currentItemIndexTv, recomputed on every scroll callback from total, the
     * loaded count and the visible window.
     */
    private int currentItemIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_online, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the subscriber methods below
        // receive events only while this view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        EventBus.getDefault().post(new LiveUnReadNumEven(Integer.MIN_VALUE));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The counter stays hidden until changeIndexNumber sees a non-empty dataSource.
        indexLayout.setVisibility(View.GONE);
        adapter = new LiveOnLineAdapter(getActivity());
        liveLv.setAdapter(adapter);
        liveLv.getRefreshableView().setOnItemClickListener(this);
        liveLv.setOnRefreshListener(this);
        liveLv.setOnLastItemVisibleListener(this);
        liveLv.getRefreshableView().setDivider(null);
        liveLv.getRefreshableView().setFooterDividersEnabled(false);
        liveLv.getRefreshableView().setHeaderDividersEnabled(false);
        liveLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with total 50, 20 entries loaded, first visible row 5 and 8 rows
                // visible, the counter reads 50 - 20 + 5 + 8 - 2 = 41.
                currentItemIndex = total - dataSource.size() + firstVisibleItem + visibleItemCount - 2;
                // Zero or negative results are shown as 1. Before any data arrives the formula
                // gives 0 - 0 + 0 + 0 - 2 = -2.
                currentItemIndex = currentItemIndex <= 0 ? 1 : currentItemIndex;
                currentItemIndexTv.setText(String.valueOf(currentItemIndex));
            }
        });
        // The icon is set from the stored preference before the user can tap the switch.
        isPush = SpUtil.getInstance(getContext()).getInt(SpUtil.LIVE_PUSH_SWITCH, 0) != 0;
        changeSwitchImg(isPush);
        switchIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePush();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLastItemVisible() {
        // Stacks from the bottom and always scrolls on data changes, so appended entries come into
        // view; onRefresh switches both settings back.
        liveLv.getRefreshableView().setStackFromBottom(true);
        liveLv.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        loadMore(true);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Top stacking and normal transcript mode stop the prepended rows from dragging the list
        // to the bottom.
        liveLv.getRefreshableView().setStackFromBottom(false);
        liveLv.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Anchors on the first loaded item; null when nothing is loaded yet. The page is always 1
        // because the anchor itself moves to the new first item.
        String lastBlblId = !CollectionUtils.isEmpty(dataSource) ? dataSource.get(0).getBlbl_id() : null;
        // Fetches in direction "u", with the anchor in the before-id slot and the after-id slot
        // null.
        ActivityApi.listLiveActivities("lastLiveList", 1, lastBlblId, null, "u", new HudCallback<LzyPageResponse<Map<String, List<LiveInfoBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<LiveInfoBean>>> response, Call call, Response response1) {
                List<LiveInfoBean> list = response.data.get("list");
                if (!CollectionUtils.isEmpty(list)) {
                    // Counts the rows that land above the previous first entry. It is read only
                    // when an anchor existed, and then it equals list.size().
                    final int i = lastBlblId == null ? list.size() - 1 : list.size();
                    // New entries go above the existing ones, so the previous first entry moves
                    // down by list.size() positions.
                    dataSource.addAll(0, list);
                    adapter.setDataSource(dataSource);
                    total = response.total_count;
                    changeIndexNumber(true, list.size());
                    liveLv.onRefreshComplete();
                    if (lastBlblId != null && i > 0) {
                        // Repositions the list near the previous first entry instead of jumping to
                        // the top. With 10 new rows it selects position 11, placed 30dp below the
                        // top edge.
                        liveLv.getRefreshableView().setSelectionFromTop(i + 1, SizeUtils.dpToPx(getActivity(), 30.0F));
                    }
                } else {
                    // onRefreshComplete runs on both success branches and in onError, so the pull
                    // indicator is reset whatever the outcome.
                    liveLv.onRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                liveLv.onRefreshComplete();
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore(final boolean isBottom) {
        // Anchors on the last loaded item. The page is always 1 because the anchor itself moves
        // forward.
        String lastBlblId = !CollectionUtils.isEmpty(dataSource) ? dataSource.get(dataSource.size() - 1).getBlbl_id() : null;
        // Mirrors initData in direction "d": the last entry's id goes in the after-id slot and the
        // results are appended instead of prepended.
        ActivityApi.listLiveActivities("afterLiveList", 1, null, lastBlblId, "d", new HudCallback<LzyPageResponse<Map<String, List<LiveInfoBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<LiveInfoBean>>> response, Call call, Response response1) {
                List<LiveInfoBean> list = response.data.get("list");
                if (!CollectionUtils.isEmpty(list)) {
                    dataSource.addAll(list);
                    adapter.setDataSource(dataSource);
                    total = response.total_count;
                    // Appending needs no repositioning, because onLastItemVisible already set
                    // bottom stacking.
                    changeIndexNumber(false, list.size());
                    liveLv.onRefreshComplete();
                } else {
                    liveLv.onRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                liveLv.onRefreshComplete();
            }
        });
    }

    /**
     * 领取红包
     *
     * @param hb_id 红包ID
     */
    private void takeHb(int type, String hb_id) {
        // An empty id skips the request entirely.
        if (!StringUtils.isEmpty(hb_id)) {
            ActivityApi.takeRedPacket("takeHb", type, hb_id, new HudCallback<LzyResponse<HbTakeBean>>(this) {
                @Override
                public void onSuccess(LzyResponse<HbTakeBean> response, Call call, Response response1) {
                    HbTakeBean hbTakeBean = response.data;
                    if (hbTakeBean != null) {
                        // Result 1 opens the detail page for the returned id, 2 and 3 both show
                        // the take dialog with the whole bean, and 4 shows a toast. Any other
                        // value, or a null bean, does nothing.
                        switch (hbTakeBean.getResult()) {
                            case 1:
                                turnToHbDetail(hbTakeBean.getHb_id());
                                break;
                            case 2:
                                showHbTakDialog(hbTakeBean);
                                break;
                            case 3:
                                showHbTakDialog(hbTakeBean);
                                break;
                            case 4:
                                toastShow("红包抢完啦~");
                                break;
                        }
                    }

                }
            });
        }
    }

    private HbTakeDialog hbTakeDialog;

    /**
     * 显示抢红包弹窗
     */
    private void showHbTakDialog(HbTakeBean bean) {
        // Keeps at most one take dialog on screen: a showing one is dismissed before its
        // replacement is created.
        if (hbTakeDialog != null && hbTakeDialog.isShowing()) {
            hbTakeDialog.dismiss();
        }
        // The dialog is built on the activity the app tracks as current, not on this fragment's
        // host.
        hbTakeDialog = new HbTakeDialog(App.getInstance().mCurrentActivity, bean, null);
        hbTakeDialog.show();
    }

    /**
     * 跳转红包详情页
     */
    private void turnToHbDetail(String hb_id) {
        // Starts the detail activity from the app's tracked current activity and passes the id
        // under the extra key "hbId".
        Context context = App.getInstance().mCurrentActivity;
        Intent intent = new Intent(context, HbDetailActivity.class);
        intent.putExtra("hbId", hb_id);
        context.startActivity(intent);
    }

    /**
     * 改变推送设置
     */
    private void changePush() {
        // Turning reminders on first asks for confirmation and saves only on the positive button.
        // Turning them off saves at once.
        if (!isPush) {
            new CommonConfirmDialog(getContext(), "打开秒杀提醒，将会实时为您推送秒杀通知，" +
                    "如果您觉得打扰到您，请及时关闭", new DialogCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean isPositive) {
                    if (isPositive) {
                        saveChangePushSwitch(true);
                    }
                }
            }).show();
        } else {
            saveChangePushSwitch(false);
        }
    }

    /**
     * 保存推送设置
     */
    private void saveChangePushSwitch(final boolean isPush) {
        // The field, the icon and the stored preference change only after the request succeeds, so
        // a failed request leaves the switch as it was.
        ContentApi.changeLiveSetting("changeUserLiveSetting", new HudCallback<LzyResponse<Object>>(this) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response response1) {
                // The parameter shadows the field, hence the qualified name.
                LiveOnlineFragment.this.isPush = isPush;
                changeSwitchImg(LiveOnlineFragment.this.isPush);
                SpUtil.getInstance(getContext()).putInt(SpUtil.LIVE_PUSH_SWITCH, LiveOnlineFragment.this.isPush ? 1 : 0);
            }
        });
    }

    /**
     * 改变推送按钮图标
     */
    private void changeSwitchImg(boolean isPush) {
        if (isPush) {
            switchIB.setImageResource(R.mipmap.icon_live_push_open);
        } else {
            switchIB.setImageResource(R.mipmap.icon_live_push_close);
        }
    }

    /**
     * 改变索引
     */
    private void changeIndexNumber(boolean isRefresh, int count) {
        // Hides the counter when nothing is loaded and shows it otherwise, then refreshes the
        // total text. The current index text is left to the scroll listener.
        if (dataSource.size() == 0) {
            indexLayout.setVisibility(View.GONE);
        } else {
            if (indexLayout.getVisibility() == View.GONE) {
                indexLayout.setVisibility(View.VISIBLE);
            }
        }
        totalNumberTv.setText(String.valueOf(total));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveEven(LiveInfoHolder holder) {
        if (holder != null && holder.getLiveInfo() != null) {
            LiveInfoBean liveInfoBean = holder.getLiveInfo();
            if (liveInfoBean.getCode() == 0) {
                // Bottom stacking with always-scroll makes the new entry scroll into view, as a
                // load-more does.
                liveLv.getRefreshableView().setStackFromBottom(true);
                liveLv.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                dataSource.add(liveInfoBean);
                adapter.setDataSource(dataSource);
                total++;
                changeIndexNumber(false, 1);
            } else if (liveInfoBean.getCode() == 1) {
                // An event without an id, or an empty list, has nothing to match.
                if (StringUtils.isEmpty(liveInfoBean.getBlbl_id()) || CollectionUtils.isEmpty(dataSource)) {
                    return;
                }
                // Removing through the iterator allows deletion during the walk. Every duplicate
                // of the id is removed, and each one lowers total by one.
                Iterator<LiveInfoBean> iterator = dataSource.iterator();
                int delCount = 0;
                while (iterator.hasNext()) {
                    LiveInfoBean liveInfoBean1 = iterator.next();
                    if (liveInfoBean.getBlbl_id().equals(liveInfoBean1.getBlbl_id())) {
                        iterator.remove();
                        delCount++;
                    }
                }
                // With no match, the adapter and the counter are left untouched.
                if (delCount > 0) {
                    adapter.setDataSource(dataSource);
                    total -= delCount;
                    changeIndexNumber(false, -1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeHbEven(IntStringPair pair) {
        // The pair's count is passed as the red-packet type and its label as the id.
        takeHb(pair.getCount(), pair.getLabel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hbDetailEven(NoteHolder holder) {
        // The note carried by the holder is used as the red-packet id.
        turnToHbDetail(holder.getNote());
    }
}
