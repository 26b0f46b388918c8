/*
 * Base for the app's screens. onCreate sets a shared frame with a title bar, inflates the subclass
 * layout into it, binds views, sets up the title bar and only then calls the subclass's initView,
 * so title helpers and bound fields are ready there. It also registers the screen with AppManager
 * and a local broadcast receiver, and undoes both in onDestroy. Further helpers cover a lazily
 * created progress HUD, starting activities, and sharing, where the prepared share action runs
 * after storage permissions are granted on API 23+.
 */
package com.android.taoboke.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.app.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravafen.library.activity.BroadcastUtils;
import com.bravafen.library.kprogresshud.KProgressHUD;
import com.bravafen.library.utils.AppManager;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {
    public static final String BASE_TAG = "BaseActivity";
    public Context mContext;
    /**
     * Set by initTitle during onCreate. Any title helper called before that would hit null views.
     */
    public TextView mLeftTv, mTitleTv, mRightTv;

    /**
     * Created lazily by the first showProgressDialog call and reused afterwards.
     */
    private KProgressHUD mHud;
    /**
     * Holds the intent most recently built by startIntent.
     */
    private Intent mIntent = null;

    /**
     * Set by shareImage or shareMedia and run by handleUMengShare, either at once or after the
     * permission result.
     */
    private ShareAction shareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.base_activity);
        // The content is added at index 1, which places it right after the container's first
        // child.
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        //根据子类布局添加子类的内容布局
        View contentLayout = LayoutInflater.from(this).inflate(getContentViewResId(), null);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerLayout.addView(contentLayout, 1);
        // Binding runs after the content view is added, so the subclass's @Bind ids inside that
        // layout can be found.
        ButterKnife.bind(this);
        initTitle();
        initView(contentLayout);
        AppManager.getInstance().addActivity(this);
        registerReceiver();

        //设置透明状态栏
        if (isTranslucentStatus) {
            // On API 21+ content is laid out under the status bar and the bar is painted
            // transparent. API 19–20 fall back to the translucent-status flag, and older versions
            // are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //需要清除FLAG_TRANSLUCENT_STATUS flag
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                //让内容充满整个屏幕
                window.getDecorView().setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    protected abstract int getContentViewResId();

    protected abstract void initView(View contentView);

    private boolean isTranslucentStatus = true;

    public void setisTranslucentStatus(boolean isTranslucentStatus) {
        this.isTranslucentStatus = isTranslucentStatus;
    }

    /**
     * Whether the bar is shown depends on isNeedTitle. The click handlers go through overridable
     * hooks: the left one finishes by default and the right one does nothing.
     */
    private void initTitle() {
        findViewById(R.id.title_layout).setVisibility(isNeedTitle() ? View.VISIBLE : View.GONE);
        mLeftTv = (TextView) findViewById(R.id.left_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mRightTv = (TextView) findViewById(R.id.right_tv);

        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClickAction();
            }
        });
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClickAction();
            }
        });
    }

    /**
     * The left view is hidden only when both the label is empty and the icon is 0 or less. For
     * example, ("", "新增银行卡", ic_back) shows the back icon with empty text. An empty title leaves
     * the current title unchanged.
     */
    protected final void initLeftTv(String leftLabel, String titleLabel, int leftIconRes) {
        if (!TextUtils.isEmpty(titleLabel)) {
            mTitleTv.setText(titleLabel);
        }
        if (TextUtils.isEmpty(leftLabel) && leftIconRes <= 0) {
            mLeftTv.setVisibility(View.GONE);
        } else {
            mLeftTv.setVisibility(View.VISIBLE);
            mLeftTv.setText(!TextUtils.isEmpty(leftLabel) ? leftLabel : "");
            if (leftIconRes > 0) {
                Drawable drawable = getResources().getDrawable(leftIconRes);
                mLeftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

    /**
     * Without a positive icon, the label is shown at 14sp with no drawable. With an icon, the
     * drawable goes to the right of the text.
     */
    protected final void initRight(String rightLabel1, int rightIconRes1) {
        if (TextUtils.isEmpty(rightLabel1) && rightIconRes1 == 0) {
            mRightTv.setVisibility(View.GONE);
        } else {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(!TextUtils.isEmpty(rightLabel1) ? rightLabel1 : "");
            if (rightIconRes1 > 0) {
                Drawable drawable = getResources().getDrawable(rightIconRes1);
                mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                mRightTv.setTextSize(14f);
            }
        }
    }

    /* 不带返回按钮的 */
    protected final void initNoLeftTv(String titleLabel, int rightIcon) {
        if (!TextUtils.isEmpty(titleLabel)) {
            mTitleTv.setText(titleLabel);
        }
        if (rightIcon > 0) {
            Drawable drawable = getResources().getDrawable(rightIcon);
            mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    protected int getTitleBgColor() {
        return Color.WHITE;
    }

    protected void onLeftClickAction() {
        finish();
    }

    protected void onRightClickAction() {
    }

    protected boolean isNeedTitle() {
        return true;
    }

    public void showProgressDialog() {
        showProgressDialog("加载中，请稍等...");
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog("加载中，请稍等...", cancelable);
    }

    /**
     * The label and cancel setting apply only when the HUD is first created. If
     * showProgressDialog(false) runs first, a later showProgressDialog() still shows a
     * non-cancellable HUD with the first label. The isShowing check avoids showing it twice.
     */
    protected void showProgressDialog(String msg) {
        if (mHud == null) {
            mHud = KProgressHUD.create(BaseActivity.this);
            mHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            mHud.setLabel(msg);
            mHud.setCancellable(true);
            mHud.setAutoDismiss(false);
            mHud.setDimAmount(0.5f);
        }
        if (!mHud.isShowing()) {
            mHud.show();
        }
    }

    protected void showProgressDialog(String msg, boolean cancelable) {
        if (mHud == null) {
            mHud = KProgressHUD.create(BaseActivity.this);
            mHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            mHud.setLabel(msg);
            mHud.setCancellable(cancelable);
            mHud.setAutoDismiss(false);
            mHud.setDimAmount(0.5f);
        }
        if (!mHud.isShowing()) {
            mHud.show();
        }
    }

    /**
     * Does nothing if the HUD was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
    }

    public void hiddenTitleView() {
        // The cast requires title_layout to be a RelativeLayout.
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * The bottom line under the title is only ever hidden here, never shown again.
     */
    public void setTitleViewBgColor(int color, boolean isHidden) {
        findViewById(R.id.title_layout).setBackgroundColor(color);
        if (isHidden) {
            findViewById(R.id.titleView_bottom_line_tv).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Reverses what onCreate registered and dismisses the HUD before the window goes away.
        AppManager.getInstance().removeActivity(this);
        dismissProgressDialog();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 页面的跳转
     *
     * @param clazz
     */
    public void startIntent(Class<?> clazz) {
        startIntent(this, clazz);
    }

    /**
     * 页面的跳转
     *
     * @param mContext
     * @param clazz
     */
    public void startIntent(Context mContext, Class<?> clazz) {
        startIntent(mContext, clazz, null);
    }

    /**
     * 页面的跳转
     *
     * @param mContext
     * @param clazz
     * @param extras
     */
    public void startIntent(Context mContext, Class<?> clazz, Bundle extras) {
        // The context given decides where the activity is started from. Extras are added only when
        // they are non-null.
        mIntent = new Intent(mContext, clazz);
        if (extras != null) {
            mIntent.putExtras(extras);
        }
        mContext.startActivity(mIntent);
    }

    /**
     * 创建本地广播回调对象
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //   1.获取广播里面所携带的intent值。
            //   2.获取当前app package名称
            //   3.根据不同的类型，做不同的刷新
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (intent.getAction().equals(info.packageName + ".broadcast")) {
                    Bundle bundle = intent.getExtras();
                    int intent2 = bundle.getInt("intent");
                    Integer type = bundle.getInt("intent");
                    if (type != null) {
                        onReceiveBroadcast(type);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(BASE_TAG, e.getMessage());
            }

        }
    };

    /**
     * 注册本地广播
     */
    protected void registerReceiver() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(info.packageName + ".broadcast"));
        } catch (Exception e) {
            Log.e(BASE_TAG, e.getMessage());
        }
    }


    /**
     * 发送广播
     *
     * @param intent
     */
    public void sendBroadcast(int intent) {
        BroadcastUtils.sendBroadcast2(this, intent);
    }

    /**
     * 接收广播
     *
     * @param type
     */
    protected void onReceiveBroadcast(int type) {

    }

    /**
     * Package-private so screens in this package, such as BankCardAddActivity, can show short
     * messages.
     */
    void toastShow(String text) {
        ToastUtils.showToast(this, text);
    }

    public KProgressHUD getmHud() {
        return mHud;
    }

    /**
     * Empty or null titles are ignored, so the previous title stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    //友盟分享
    public void shareImage(String local_imgUrl, String thumb_ImageUrl, String title, SHARE_MEDIA platfrom) {
        UMImage image = new UMImage(this, local_imgUrl);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        UMImage thumb = new UMImage(this, thumb_ImageUrl);
        image.setThumb(thumb);
        shareAction = new ShareAction(BaseActivity.this)
                .setPlatform(platfrom)
                .withText(title)
                .withMedia(image)
                .setCallback(umShareListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            handleUMengShare();
        }

    }

    /**
     * No platform is set, only a display list, so handleUMengShare opens the share board. The
     * permission request uses code 2.
     */
    public void shareMedia(UMWeb web, SHARE_MEDIA... platfroms) {
        shareAction = new ShareAction(BaseActivity.this)
                .setDisplayList(platfroms)
                .withMedia(web)
                .setCallback(umShareListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 2);
        } else {
            handleUMengShare();
        }
    }

    /**
     * Does nothing until shareImage or shareMedia has built a share action.
     */
    private void handleUMengShare() {
        if (shareAction != null) {
            if (shareAction.getPlatform() != null) {
                shareAction.share();
            } else {
                shareAction.open();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the two sharing request codes. One denied permission shows a message and
        // stops the loop, so the share is skipped.
        if (requestCode == 1 || requestCode == 2) {
            boolean grantedAllPermission = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    toastShow("请允许授权相关权限");
                    grantedAllPermission = false;
                    break;
                }
            }
            if (grantedAllPermission) {
                handleUMengShare();
            }
        }
    }

    /**
     * Being static, the listener cannot reach this activity, so its toasts use App's current
     * activity instead.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(App.getInstance().mCurrentActivity, "分享成功啦~", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(App.getInstance().mCurrentActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(App.getInstance().mCurrentActivity, "取消了分享", Toast.LENGTH_SHORT).show();
        }
    };
}
