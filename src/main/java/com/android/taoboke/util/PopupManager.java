/*
 * Runs a chain of startup popups: update check, latest notice, content recommendations,
 * invite-code dialog, then ForegroundChecker. Each step moves on by calling showStep with the next
 * number, either from its network callback or from a dialog's dismiss listener, so steps run one
 * after another without blocking. One shared instance is rebound to the latest Activity by
 * getInstance and registered with EventBus once. Step 1 does not call step 2 itself; the chain
 * reaches step 2 only through a QuantityHolder event handled by launchDialogEven.
 */
package com.android.taoboke.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.taoboke.activity.fragment.NoticeDialog;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.ContentRecommendBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.NoticeBean;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.QuantityHolder;
import com.android.taoboke.widget.ContentRecommendDialog;
import com.android.taoboke.widget.InviteCodeDialog;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.utils.StringUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopupManager {

    /**
     * Shared across activities; it keeps whichever Activity was last passed to getInstance.
     */
    private static PopupManager instance;

    private Activity activity;

    /**
     * Number of recommendation dialogs opened in the current step 3. The dismiss listener compares
     * its own count against this value.
     */
    private int recommendDialogCount = 0;

    public static PopupManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PopupManager();
            // Registration happens only when the instance is first created, so the subscriber is
            // never registered twice.
            EventBus.getDefault().register(instance);
        }
        // Replaced on every call, so pending callbacks and later steps use the most recent
        // Activity.
        instance.activity = activity;
        return instance;
    }

    public void start() {
        showStep(1);
    }

    private void showStep(int step) {
        // With no Activity, the chain stops here, and no later step runs.
        if (activity == null) return;
        // failures of a single step are swallowed
        switch (step) {
            case 1:
                try {
                    new AppUpdater(activity).checkUpdate();
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    showLatestNotice();
                } catch (Exception e) {

                }
                break;
            case 3:
                try {
                    showContentRecommend();
                } catch (Exception e) {

                }
                break;
            case 4:
                try {
                    showInviteCode();
                } catch (Exception e) {

                }
                break;
            // Last step: nothing is called after it.
            case 5:
                try {
                    ForegroundChecker.check();
                } catch (Exception e) {

                }
                break;
        }
    }

    private void showLatestNotice() {
        if (activity != null) {
            ContentApi.listNotices(this, 0, 1, new HudCallback<LzyResponse<Map<String, List<NoticeBean>>>>(activity, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, List<NoticeBean>>> response, Call call, Response response2) {
                    Map<String, List<NoticeBean>> data = response.data;
                    List<NoticeBean> list = data == null ? null : data.get("list");
                    if (!CollectionUtils.isEmpty(list)) {
                        // A read_flag of "0" shows that notice with action "1", so the chain
                        // continues after it. Any other value, or an empty list, goes straight to
                        // step 3.
                        if ("0".equals(list.get(0).read_flag)) {
                            showNotice(list.get(0).blbl_id, "1");
                        } else {
                            showStep(3);
                        }
                    } else {
                        showStep(3);
                    }
                }
            });
        }
    }

    /**
     * Public entry point as well. With action "1", closing the dialog or getting an empty detail
     * continues to step 3. With any other action, the notice is shown without advancing the chain.
     */
    public void showNotice(String id, final String action) {
        if (id != null && activity != null) {
            ContentApi.getNoticeDetail(this, String.valueOf(id), new HudCallback<LzyResponse<NoticeBean>>(activity, false) {

                @Override
                public void onSuccess(LzyResponse<NoticeBean> response, Call call, Response response2) {
                    NoticeBean notice = response.data;
                    if (notice != null) {
                        NoticeDialog dialog = new NoticeDialog(activity, notice);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if ("1".equals(action)) {
                                    showStep(3);
                                }
                            }
                        });
                        dialog.show();
                    } else if ("1".equals(action)) {
                        showStep(3);
                    }
                }
            });
        }
    }

    private void showContentRecommend() {
        if (activity != null) {
            // Reset before the request, so counts from an earlier run don't block the step 4
            // check.
            recommendDialogCount = 0;
            ContentApi.listContentRecommendations("contentRecommend", new HudCallback<LzyResponse<Map<String, List<ContentRecommendBean>>>>(activity, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, List<ContentRecommendBean>>> response, Call call, Response response2) {
                    if (response != null && response.data != null && !CollectionUtils.isEmpty(response.data.get("list"))) {
                        UserBean currentUser = App.getInstance().getCurrentUser();
                        String uid = currentUser != null ? currentUser.uid : null;
                        // One listener is shared by every dialog in this batch. Step 4 starts only
                        // when the dismissal count reaches recommendDialogCount, which means after
                        // the last shown dialog closes.
                        final DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                            int dismissed = 0;
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dismissed ++;
                                if (dismissed == recommendDialogCount) {
                                    showStep(4);
                                }
                            }
                        };
                        String today = DateUtil.today();
                        for (ContentRecommendBean recommend : response.data.get("list")) {
                            // The key is per user, day and recommendation, for example
                            // "cr_42_<today>_7", so each recommendation appears at most once per
                            // user per day. With no user, uid becomes the text "null".
                            String key = "cr_" + uid + "_" + today +"_"+ recommend.id;
                            if (StringUtils.isEmpty(SpUtil.getInstance(activity).getString(key))) {
                                recommendDialogCount ++;
                                ContentRecommendDialog dialog = new ContentRecommendDialog(activity, recommend);
                                dialog.setOnDismissListener(listener);
                                dialog.show();
                                // Marked right after showing, so a repeated id later in the same
                                // list is skipped.
                                SpUtil.getInstance(activity).putString(key, "1");
                            }
                        }
                        // If every recommendation was already seen today, no dialog opens and the
                        // chain moves on at once.
                        if (recommendDialogCount == 0) showStep(4);
                    } else {
                        showStep(4);
                    }
                }
            });
        }
    }

    private void showInviteCode() {
        if (activity != null){
            // Only a stored FIRST_LOGIN of "1" counts as first login; a missing value defaults to
            // "0".
            boolean isFirst = "1".equals(SpUtil.getInstance(activity).getString(SpUtil.FIRST_LOGIN, "0"));
            if (isFirst) {
                UserBean userBean = App.getInstance().getCurrentUser();
                // The dialog appears only for a logged-in user whose reference is empty. Otherwise
                // the chain goes straight to step 5.
                if (userBean != null && StringUtils.isEmpty(userBean.reference)){
                    InviteCodeDialog dialog = new InviteCodeDialog(activity);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showStep(5);
                        }
                    });
                    dialog.show();
                }else{
                    showStep(5);
                }
                // Cleared in both branches, so the invite check runs once per stored first-login
                // flag.
                SpUtil.getInstance(activity).putString(SpUtil.FIRST_LOGIN, "0");
            }else {
                showStep(5);
            }
        }

    }

    /**
     * A quantity q means step q has finished, so step q + 1 runs on the main thread. For example,
     * 1 leads to the notice step, and 5 gives step 6, which matches no case and ends the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void launchDialogEven(QuantityHolder holder) {
        showStep(holder.getQuantity() + 1);
    }

}
