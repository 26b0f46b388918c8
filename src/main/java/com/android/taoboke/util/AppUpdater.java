/*
 * Checks a server for a newer app build, offers it in a dialog, downloads the package file and
 * hands it to the system installer. checkUpdate asks the server for the newest version info and
 * stores it in appInfo, which the dialog, the file name and the download URL all read later.
 * Network callbacks report outcomes by sending numbered messages to handler, which shows toasts,
 * switches the dialog mode or opens the dialog. One dialog fragment is kept per updater and reused
 * as it moves between Update, Download and Install modes. Before the installer is launched, the
 * downloaded file's package name and signing certificates are compared with the installed app's.
 */
package com.android.taoboke.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.android.taoboke.R;
import com.android.taoboke.activity.BaseActivity;
import com.android.taoboke.activity.fragment.VersionUpdateDialogFragment;
import com.android.taoboke.api.VersionApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.AppInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.QuantityHolder;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.lzy.okgo.callback.FileCallback;
import com.bravafen.library.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AppUpdater {

    /**
     * Set by the caller before checkUpdate to mark a user-started check. Such a check gets
     * progress dialogs and an "already latest" toast. An automatic check instead posts
     * QuantityHolder(1) on EventBus and marks the dialog as coming from launch.
     */
    public boolean manualCheck = false;

    /**
     * Newest version info from the last successful server response. It is null until then, and
     * getFileName returns an empty name while it or its url is null.
     */
    private AppInfoBean appInfo;
    /**
     * Folder for the downloaded package. deleteDownloadedFile and downloadApk set it, and
     * installApk reads it.
     */
    private String downloadDir;
    private Context context;
    private VersionUpdateDialogFragment dialogFragment;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this updater and its messages run there. Codes: 1 download or verification failed
     * (dialog back to Update), 2 no newer version, 3 newer version found, 4 external storage not
     * mounted, 5 version check failed, 6 download finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.show(context, R.string.app_version_update_failed);
                    if (dialogFragment != null) {
                        dialogFragment.changeShowType(VersionUpdateDialogFragment.ShowType.Update);
                    }
                    break;
                case 2:
                    // Only a user-started check tells the user they are up to date; an automatic
                    // check posts the event instead.
                    if (manualCheck) {
                        ToastUtils.show(context, R.string.app_version_latest);
                    } else {
                        EventBus.getDefault().post(new QuantityHolder(1));
                    }
                    break;
                case 3:
                    showUpdateDialog(VersionUpdateDialogFragment.ShowType.Update);
                    break;
                case 4:
                    ToastUtils.show(context, R.string.app_version_update_sdcard_error);
                    break;
                case 5:
                    if (manualCheck) {
                        ToastUtils.show(context, R.string.app_version_checking_failed);
                    }
                    break;
                case 6:
                    ToastUtils.show(context, R.string.app_version_download_success);
                    break;
            }
        }
    };

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        requestAppInfo();
    }

    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as not on
        // Wi-Fi here.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    private void showUpdateDialog(VersionUpdateDialogFragment.ShowType showType) {
        // The dialog is shown over whichever activity App currently records, not over the context
        // given to the constructor.
        final Activity activity = App.getInstance().mCurrentActivity;
        // The fragment and its listener are built once. Later calls keep the first version text
        // and only switch the mode.
        if (dialogFragment == null) {
            dialogFragment = new VersionUpdateDialogFragment();
            dialogFragment.setCancelable(true);
            dialogFragment.setVersionName(appInfo.version);
            dialogFragment.setUpdateDate(appInfo.create_time);
            dialogFragment.setUpdateContent(appInfo.app_desc);
            dialogFragment.setShowType(showType);
            dialogFragment.comeFromLaunch = !manualCheck;
            dialogFragment.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.update_version_confirm_btn) {
                        // The confirm button needs storage permission. On Wi-Fi the download
                        // starts at once; on any other network the user must first accept a
                        // mobile-data prompt.
                        if (Utils.checkStoragePermission()) {
                            if (isWifiConnected()) {
                                downloadApk();
                            } else {
                                new CommonConfirmDialog(activity, "您正在使用数据网络，是否下载更新？", new DialogCloseListener() {
                                    @Override
                                    public void onClick(Dialog dlg, boolean isConfirm) {
                                        if (isConfirm) {
                                            downloadApk();
                                        }
                                    }
                                }).show();
                            }
                        } else {
                            ToastUtils.show(context, "需要存储权限");
                        }

                    } else if (v.getId() == R.id.update_version_install_confirm_btn) {
                        installApk();
                    } else if (v.getId() == R.id.update_version_install_cancel_btn) {
                        dialogFragment.dismiss();
                    }
                }
            });
        } else {
            dialogFragment.changeShowType(showType);
        }
        dialogFragment.show(activity.getFragmentManager(), VersionUpdateDialogFragment.TAG);

    }

    private void requestAppInfo() {
        // The progress dialog appears only for a user-started check, and only when the context's
        // runtime class is exactly BaseActivity. onAfter dismisses it under the same test, so
        // showing and dismissing stay paired.
        if (manualCheck && context.getClass().equals(BaseActivity.class)) {
            ((BaseActivity) context).showProgressDialog();
        }
        VersionApi.getNewestVersion(context, new HudCallback<LzyResponse<AppInfoBean>>(context) {
            @Override
            public void onSuccess(LzyResponse<AppInfoBean> response, Call call, Response response1) {
                appInfo = response.data;
                if (appInfo != null) {
                    int localVersionCode = getVersionCode();
                    int servVersionCode = appInfo.version_code;
                    // A higher server code means an update. For example, server 12 against local
                    // 11 sends message 3, while 11 or lower sends message 2. If getVersionCode
                    // fell back to 0, any positive server code counts as newer.
                    if (servVersionCode > localVersionCode) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // A response without data is handled the same as "no newer version".
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onAfter(@Nullable LzyResponse<AppInfoBean> response, @Nullable Exception exception) {
                super.onAfter(response, exception);
                if (manualCheck && context.getClass().equals(BaseActivity.class)) {
                    ((BaseActivity) context).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Reads versionCode of the installed package. Returns 0 if the lookup throws
     * NameNotFoundException.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        // Removes any earlier file with the same name so the download starts fresh. This call also
        // sets downloadDir.
        deleteDownloadedFile();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            downloadDir = Environment.getExternalStorageDirectory() + "/" + "萝卜线报" + "/";
            String localFilePath = downloadDir + getFileName();
            Logger.debug("XYH 本地保存路径:" + localFilePath);
            if (manualCheck && context.getClass().equals(BaseActivity.class)) {
                ((BaseActivity) context).showProgressDialog();
            }
            String baseUrl = "http://www.downloads.example/files";
            // appInfo.url is appended directly after baseUrl, so it must carry its own leading
            // slash. For example, "/apk/app.apk" gives baseUrl + "/apk/app.apk".
            String url = baseUrl + appInfo.url;
            // Switches the dialog to its progress view, labelled with the name of the file being
            // downloaded.
            if (dialogFragment != null) {
                dialogFragment.setDownloadFileName(getFileName());
                dialogFragment.changeShowType(VersionUpdateDialogFragment.ShowType.Download);

            }
            VersionApi.requestUrl(context, url, new FileCallback(downloadDir, getFileName()) {
                @Override
                public void onSuccess(File file, Call call, okhttp3.Response response) {
                    Logger.debug("XYH 下载成功...");
                    // The installer is launched first. The dialog then moves to Install mode, so
                    // the user can start the install again from its button.
                    installApk();
                    if (dialogFragment != null) {
                        dialogFragment.changeShowType(VersionUpdateDialogFragment.ShowType.Install);
                    }
                    handler.sendEmptyMessage(6);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    if (dialogFragment != null) {
                        dialogFragment.downloadProgress(currentSize, totalSize, progress, networkSpeed);

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    Logger.debug("XYH 下载失败...");
                    // Message 1 shows a failure toast and puts the dialog back in Update mode so
                    // the user can try again.
                    handler.sendEmptyMessage(1);
                }


                @Override
                public void onAfter(File file, Exception exception) {
                    super.onAfter(file, exception);
                    if (manualCheck && context.getClass().equals(BaseActivity.class)) {
                        ((BaseActivity) context).dismissProgressDialog();
                    }
                }
            });
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    private void installApk() {
        try {
            // Rebuilds the path from downloadDir and the name taken from appInfo.url. It finds the
            // file only after a download for the same appInfo has set downloadDir.
            File apkFile = new File(downloadDir, getFileName());
            if (apkFile.exists()) {
                // A file whose package name or certificates differ from the installed app is
                // deleted and reported as a failed update instead of being installed.
                if (!hasMatchingSignature(apkFile)) {
                    apkFile.delete();
                    handler.sendEmptyMessage(1);
                    return;
                }
                Intent data = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the install screen start from a context that may not be an
                // Activity.
                data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0 the file is shared as a FileProvider content URI, and the
                    // installer can read it only with this grant.
                    data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                data.setDataAndType(getFileUri(apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
                context.startActivity(data);
            } else {
                handler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            // Any exception while checking or launching is only logged; the user gets no message.
            Logger.debug("安装APK发生异常：", e);
        }

    }


    /**
     * Returns true only when the archive parses, declares this app's package name, and has the
     * same set of signatures as the installed app. Null or empty signature arrays on either side
     * give false. The sets are compared without regard to order, so the same certificates listed
     * in a different order still match.
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archiveInfo.signatures;
            Signature[] installedSigs = installedInfo.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveSigs))
                    .equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Uri getFileUri(String desPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果Android版本大于等于7.0
            // The authority is the package name plus ".fileProvider". It has to match a provider
            // declared for this app, or getUriForFile throws IllegalArgumentException.
            String authority = context.getPackageName() + ".fileProvider";
            return FileProvider.getUriForFile(context, authority, new File(desPath)); //正式的安卓7.0兼容方案
        } else { //使用旧方式Uri.fromFile()
            return Uri.fromFile(new File(desPath));
        }
    }



    /**
     * 删除已下载的文件
     */
    private boolean deleteDownloadedFile() {
        downloadDir = Environment.getExternalStorageDirectory() + "/" + "萝卜线报" + "/";
        // Nothing is deleted while no file name is known, because getFileName returns an empty
        // name. Returns true once an existing file was found and delete was called.
        if (!"".equals(getFileName())) {
            File localFile = new File(downloadDir, getFileName());
            if (localFile.exists()) {
                localFile.delete();
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the part of appInfo.url after the last slash, so "/apk/app-2.1.apk" gives
     * "app-2.1.apk". A url without any slash is used whole, since lastIndexOf returns -1.
     */
    private String getFileName() {
        String fileName = "";
        if (appInfo != null && appInfo.url != null) {
            String url = appInfo.url;
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return fileName;
    }
}
