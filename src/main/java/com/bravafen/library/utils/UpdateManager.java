/*
 * Compares a server-supplied Version with the installed app and shows an update dialog. It
 * downloads the new APK with the system DownloadManager and starts the installer only if the
 * archive's package name and signatures match the running app. A caller sets a Version, either
 * directly or as separate fields, then calls showUpdateDialog; confirming calls startUpdate.
 * startUpdate enqueues the download and registers a ContentObserver, whose callbacks read the
 * download row to drive progress, success and failure handling. The downloadId, the downloading
 * flag and the observer are state shared across these steps. A forced update, where
 * forceVersionCode exceeds the installed code, removes every way to dismiss the dialog except
 * updating or exiting.
 */
package com.bravafen.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.bravafen.library.R;
import com.bravafen.library.activity.BroadcastUtils;
import com.bravafen.library.widget.HorizontalProgressBar;

import java.util.Arrays;

/**
 * V lets callers pass a Version subclass; the manager reads only the base fields.
 */
public class UpdateManager<V extends UpdateManager.Version> {

    /**
     * Carries the update data. writeToParcel and the Parcel constructor must handle the five
     * fields in the same order, or values land in the wrong fields.
     */
    public static class Version implements Parcelable {

        public int versionCode;

        /**
         * An installed version code below this value must update; see isForceUpdate.
         */
        public int forceVersionCode;

        public String downloadUrl;

        public String title;

        public String content;

        public static void main(String[] args) {
        }

        public Version() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.versionCode);
            dest.writeInt(this.forceVersionCode);
            dest.writeString(this.downloadUrl);
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        protected Version(Parcel in) {
            this.versionCode = in.readInt();
            this.forceVersionCode = in.readInt();
            this.downloadUrl = in.readString();
            this.title = in.readString();
            this.content = in.readString();
        }

        /**
         * Android rebuilds Version objects from a Parcel through this CREATOR field.
         */
        public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
            public Version createFromParcel(Parcel source) {
                return new Version(source);
            }

            public Version[] newArray(int size) {
                return new Version[size];
            }
        };
    }

    /**
     * onFail receives null when no Version was set, and the update_fail text in the failure cases.
     * onProgress receives 0 to 100.
     */
    public interface UpdateListener {
        void onFail(String msg);

        void onProgress(int progress);
    }

    private static final String DOWNLOAD_DIR = "/download/";

    private Context context;

    private Dialog dialog;

    private Version version;

    private String versionName;

    private String apkName = null;

    private TextView titleView;

    private TextView contentView;

    private HorizontalProgressBar progressBar;

    private TextView confirmButton;

    private TextView cancelButton;

    private DownloadManager downloadManager;

    private UpdateListener listener;

    /**
     * 0 means this instance has not enqueued a download; the cancel handler relies on that.
     */
    private long downloadId = 0;

    /**
     * Static, so it is shared by all instances. 0 also means "not yet read", so a failed lookup is
     * retried on the next call.
     */
    private static int cachedVersionCode = 0;

    /**
     * Stays 0 if the package lookup fails, which makes any positive versionCode count as newer.
     */
    private int localVersionCode = 0;

    private ContentObserver downloadObserver;

    private String appName = "";

    private Drawable appIcon;

    /**
     * Stops the same APK from being enqueued twice while one download is in flight.
     */
    private boolean downloading = false;

    public UpdateManager(Context context) {
        this(context, null);
    }

    public UpdateManager(Context context, V version) {
        this.context = context;
        this.version = version;
        PackageManager pm = this.context.getPackageManager();
        //获取应用名称
        try {
            // If the package lookup fails, localVersionCode, versionName, appName and appIcon keep
            // their defaults.
            ApplicationInfo appInfo = pm.getApplicationInfo(this.context.getPackageName(), 0);
            localVersionCode = pm.getPackageInfo(this.context.getPackageName(), 0).versionCode;
            versionName = pm.getPackageInfo(this.context.getPackageName(), 0).versionName;
            appName = pm.getApplicationLabel(appInfo).toString();
            appIcon = appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        apkName = appName + ".apk";
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setVersion(V version) {
        this.version = version;
    }

    public void setVersionInfo(int versionCode, String title, int forceVersionCode,
                               String downloadUrl, String content) {
        // Builds a plain Version, so a manager typed with a subclass gets only the base fields
        // here.
        version = new Version();
        version.versionCode = versionCode;
        version.title = title;
        version.forceVersionCode = forceVersionCode;
        version.downloadUrl = downloadUrl;
        version.content = content;
    }

    public static final int getVersionCode(Context context) {
        // The first successful read is cached for the life of the process.
        if (cachedVersionCode == 0) {
            try {
                cachedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.error(e.getMessage(), UpdateManager.class);
            }
        }
        return cachedVersionCode;
    }

    /**
     * originClick means the user asked for the check. Only then does the no-update case show a
     * dialog saying the app is current.
     */
    public void showUpdateDialog(boolean originClick) {
        if (hasNewVersion()) {
            getDialog();
            Resources res = context.getResources();
            titleView.setText(res.getString(R.string.update_title));
            if (TextUtils.isEmpty(version.content)) {
                contentView.setText(context.getResources().getString(
                        R.string.update_content, appName));
            } else {
                contentView.setText(version.content);
            }
            // For a forced update, the cancel button becomes the exit action and the dialog
            // ignores outside touches and back presses.
            if (isForceUpdate()) {
                cancelButton.setText(context.getString(R.string.update_exit));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            } else {
                dialog.setCanceledOnTouchOutside(true);
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                    // Removes the enqueued download and unregisters the observer, so no further
                    // status callbacks arrive.
                    if (downloadId != 0) {
                        downloadManager.remove(downloadId);
                        downloading = false;
                        if (downloadObserver != null) {
                            context.getContentResolver().unregisterContentObserver(downloadObserver);
                        }
                    }
                    if (isForceUpdate()) {
                        BroadcastUtils.sendDefaultBroadcast(context);
                    }
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUpdate();
                }
            });

            // Sends a back-press cancel through the cancel button's handler, so both paths clean
            // up the same way.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelButton.performClick();
                }
            });
            getDialog().show();
        } else {
            if (originClick) {
                showLatestDialog();
            }
        }
    }

    private Dialog getDialog() {
        // The dialog is built once and reused; the cast requires context to be an Activity. If
        // inflation or the cast throws, the exception is printed, and dialog and the view fields
        // stay unset.
        if (dialog == null) {
            try {
                View rootView = ((Activity) context).getLayoutInflater().inflate(
                        R.layout.version_update_dialog, null);
                titleView = (TextView) rootView.findViewById(R.id.title_tv);
                contentView = (TextView) rootView.findViewById(R.id.content_tv);
                progressBar = (HorizontalProgressBar) rootView.findViewById(R.id.update_pb);
                // The progress bar stays hidden until startUpdate shows it.
                progressBar.setVisibility(View.INVISIBLE);
                cancelButton = (TextView) rootView.findViewById(R.id.cancel_btn);
                confirmButton = (TextView) rootView.findViewById(R.id.confirm_btn);
                confirmButton.setVisibility(View.VISIBLE);
                dialog = DialogUtils.createDialog(context, rootView);
            } catch (Exception e) {
                System.out.print(e);
            }
        }
        return dialog;
    }

    private void showLatestDialog() {
        // Reuses the update dialog's views and replaces both button listeners with plain dismiss
        // actions. showUpdateDialog installs its own listeners again on its next call.
        getDialog().show();
        titleView.setText(context.getResources().getString(R.string.update_not_newest));
        contentView.setText(context.getResources().getString(R.string.update_not_need_warn, appName, versionName));
        confirmButton.setText(context.getResources().getString(R.string.yes));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloading = false;
                dialog.dismiss();
            }
        });
    }

    public boolean hasNewVersion() {
        // A missing version reports failure with a null message. Otherwise the server code must
        // beat both the installed code and any ignored code. Example: installed 5, server 7 and
        // ignored 7 gives false, while ignored 6 gives true.
        if (version == null) {
            if (listener != null) {
                listener.onFail(null);
            }
            return false;
        } else if (version.versionCode > localVersionCode
                && new IgnoreVersionStore(context).getIgnoreVersionCode() < version.versionCode) {
            return true;
        } else {
            return false;
        }
    }

    public void startUpdate() {

        // Calling showUpdateDialog again resets the button listeners, so the listener changes
        // below must come after it. Without a new version nothing happens.
        if (hasNewVersion()) {
            showUpdateDialog(false);
            progressBar.setVisibility(View.VISIBLE);
            if (isForceUpdate()) {
                confirmButton.setVisibility(View.GONE);
            } else {
                // When the update is not forced, confirm becomes a background option that only
                // closes the dialog. The download and its observer keep running.
                confirmButton.setText(context.getResources().getString(R.string.background_update));
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, R.string.background_wait);
                        UpdateManager.this.dialog.dismiss();
                    }
                });
            }
            enqueueDownload();
        }
    }

    private void enqueueDownload() {
        // A second call while a download is running only refreshes the status instead of enqueuing
        // a duplicate.
        if (!downloading) {
            downloading = true;
            Uri uri = Uri.parse(version.downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                    DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(true);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the URL's file extension; an unknown extension yields null.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(version.downloadUrl));
            request.setMimeType(mimeString);
            request.setShowRunningNotification(true);
            request.setVisibleInDownloadsUi(true);

            //for download path
            request.setDestinationInExternalPublicDir(DOWNLOAD_DIR, apkName);
            request.setTitle(appName);
            request.setDescription(context.getString(R.string.updated_form, appName));
            // queryDownloadStatus, the cancel handler and buildInstallIntent all find this
            // download by the returned id.
            downloadId = downloadManager.enqueue(request);

        } else {
            queryDownloadStatus();
        }
        // Runs on both branches, so every call leaves the observer registered.
        registerDownloadObserver();
    }

    private void registerDownloadObserver() {
        if (downloadObserver == null) {
            // new Handler() binds the callbacks to the calling thread's Looper, so this must run
            // on a thread that has one, such as the main thread.
            downloadObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    queryDownloadStatus();

                }
            };
        } else {
            // Unregistering first keeps a single registration when this method runs again.
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }
        // Passing true also observes descendant URIs, so a change to any row under my_downloads
        // fires onChange. The query then filters by downloadId.
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Reads only this manager's download row. The cursor is closed in finally on every path.
        query.setFilterById(downloadId);

        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                switch (cursor.getInt(
                        cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {

                    // Progress 100 and the dismiss come before the install. The observer is
                    // removed afterwards so later row changes do not run the install again.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        LogUtils.info("STATUS_SUCCESSFUL", getClass());
                        downloading = false;
                        if (listener != null) {
                            listener.onProgress(100);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // COLUMN_LOCAL_URI holds a URI string, which isSignedLikeThisApp turns
                        // into a file path.
                        String downloadPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        installApk(downloadPath);
                        if (downloadObserver != null) {
                            context.getContentResolver().unregisterContentObserver(downloadObserver);
                        }
                        if (isForceUpdate()) {
                            exitApp();
                        }
                        break;

                    // Removes the row and resets the state so a later startUpdate can enqueue
                    // afresh. A forced update also exits before the failure is reported through
                    // the listener, or through a toast if there is none.
                    case DownloadManager.STATUS_FAILED:
                        LogUtils.info("STATUS_FAILED", getClass());
                        downloadManager.remove(downloadId);
                        downloading = false;
                        if (downloadObserver != null) {
                            context.getContentResolver().unregisterContentObserver(downloadObserver);
                        }
                        if (isForceUpdate()) {
                            exitApp();
                        }
                        if (listener != null) {
                            listener.onFail(context.getString(R.string.update_fail));
                        } else {
                            Toast.makeText(context, context.getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Paused and pending states are only logged; the progress display is left as
                    // it was.
                    case DownloadManager.STATUS_PAUSED:
                        LogUtils.info("STATUS_PAUSED", getClass());
                        break;
                    case DownloadManager.STATUS_PENDING:
                        LogUtils.info("STATUS_PENDING", getClass());
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        LogUtils.info("STATUS_RUNNING", getClass());

                        final int index1 = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        final int totalBytes = cursor.getInt(index1);
                        final int index2 = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);//已经下载的
                        // Float division keeps the fraction: 2,500,000 of 10,000,000 bytes gives
                        // 0.25 * 100 = 25. An unknown or zero total gives 0 instead of dividing by
                        // it.
                        final int process = totalBytes > 0
                                ? (int) (cursor.getInt(index2) / (float) totalBytes * 100) : 0;
                        if (dialog != null && dialog.isShowing()) {
                            progressBar.setProgress(process);
                        }
                        if (listener != null) {
                            listener.onProgress(process);
                        }
                        break;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public void ignoreCurrentVersion() {
        // A forced version cannot be ignored: the code is stored only when forceVersionCode is at
        // or below the installed code.
        if (version.forceVersionCode <= localVersionCode) {
            new IgnoreVersionStore(context).setIgnoreVersionCode(version.versionCode);
        }
    }

    public boolean isForceUpdate() {
        // Example: installed 5 with forceVersionCode 6 is forced; forceVersionCode 5 is not. A
        // Version must be set before calling this.
        return version.forceVersionCode > localVersionCode;
    }

    private void exitApp() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        BroadcastUtils.sendDefaultBroadcast(context);
    }

    private void installApk(String path) {
        // Installs only if the signature check passes; otherwise the failure is reported the same
        // way as a failed download.
        if (!isSignedLikeThisApp(path)) {
            if (listener != null) {
                listener.onFail(context.getString(R.string.update_fail));
            } else {
                Toast.makeText(context, context.getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Intent intent = buildInstallIntent(path);
        context.startActivity(intent);
    }

    private boolean isSignedLikeThisApp(String path) {
        if (path == null) {
            return false;
        }
        // getPath takes the file path out of the download's file URI.
        String filePath = Uri.parse(path).getPath();
        if (filePath == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            // The archive must be a build of this same package.
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares each Signature in order. An archive with no signatures is
            // rejected outright.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Intent buildInstallIntent(String path) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = downloadManager.getUriForDownloadedFile(downloadId);
            if (contentUri != null) {
                data = contentUri;
            }
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        install.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work from a context that is not an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return install;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Persists the single version code the user chose to skip, in its own preferences file.
     */
    private class IgnoreVersionStore {

        private static final String PREFS_NAME = "version_config";

        private static final String KEY_IGNORE_VERSION = "ignore_version_code";

        private Context context;

        public IgnoreVersionStore(Context context) {
            this.context = context;
        }

        public int getIgnoreVersionCode() {
            SharedPreferences prefs = getPrefs();
            // The default of 0 means nothing is ignored, since any versionCode above 0 passes the
            // check in hasNewVersion.
            return prefs.getInt(KEY_IGNORE_VERSION, 0);

        }

        public void setIgnoreVersionCode(int code) {
            SharedPreferences prefs = getPrefs();
            SharedPreferences.Editor editor = prefs.edit();
            // stored as int so that getIgnoreVersionCode can read it back
            editor.putInt(KEY_IGNORE_VERSION, code);
            editor.apply();

        }

        private SharedPreferences getPrefs() {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

}
