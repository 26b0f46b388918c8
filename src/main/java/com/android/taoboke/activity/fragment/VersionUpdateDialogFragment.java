/*
 * Presents an app-update dialog in one of three modes. Update shows a single update button,
 * Install shows cancel and install buttons, and Download shows the file name, sizes, progress bar
 * and speed. Callers set the content, version name, date, click listener and mode before showing
 * it, because onCreateView reads those fields once. changeShowType, setDownloadFileName and
 * downloadProgress write to views, so they work only after onCreateView. One listener receives the
 * update, cancel and install clicks. When the dialog is dismissed and comeFromLaunch is set, a
 * QuantityHolder(1) event is posted on the EventBus.
 */
package com.android.taoboke.activity.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.event.QuantityHolder;
import com.android.taoboke.util.DateUtil;
import com.android.taoboke.util.FileUtil;
import com.android.taoboke.widget.CustomProgressBar;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class VersionUpdateDialogFragment extends DialogFragment {
    public static final String TAG = VersionUpdateDialogFragment.class.getSimpleName();

    /**
     * Empty defaults leave the text views blank when a setter is not called before showing.
     */
    private String updateContent = "";
    private String versionName = "";
    private String updateDate = "";

    private LinearLayout installView;
    private LinearLayout downloadView;

    private ImageButton updateButton;

    private TextView downloadFileNameTV;
    private TextView downloadCurrentSizeTV;
    private TextView downloadTotalSizeTV;
    private TextView downloadSpeedTV;
    private CustomProgressBar downloadProgressBar;

    private View.OnClickListener listener;

    /**
     * When true, onDismiss posts a QuantityHolder event on dismissal.
     */
    public boolean comeFromLaunch = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The title feature must be requested before the dialog gets its content, which
        // onCreateView precedes.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // The window's content view is passed as parent only to produce layout params;
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_version_update, (ViewGroup) window.findViewById
                (android.R.id.content), false);
        TextView content = (TextView) view.findViewById(R.id.update_version_content);
        TextView version = (TextView) view.findViewById(R.id.update_version_name);
        TextView date = (TextView) view.findViewById(R.id.update_version_time);
        version.setText(versionName);
        date.setText(updateDate);
        // Lets long release notes scroll inside the text view.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // updateContent is treated as HTML and wrapped in html and body tags before rendering.
        content.setText(Html.fromHtml("<html><body>" + updateContent + "</body></html>"));

        updateButton = (ImageButton) view.findViewById(R.id.update_version_confirm_btn);
        installView = (LinearLayout) view.findViewById(R.id.update_version_install_view);
        downloadView = (LinearLayout) view.findViewById(R.id.update_version_download_view);
        downloadFileNameTV = (TextView) view.findViewById(R.id.update_version_download_fileName_tv);
        downloadProgressBar = (CustomProgressBar) view.findViewById(R.id.update_version_download_progressBar);
        downloadCurrentSizeTV = (TextView) view.findViewById(R.id.update_version_download_currentSize_tv);
        downloadTotalSizeTV = (TextView) view.findViewById(R.id.update_version_download_totalSize_tv);
        downloadSpeedTV = (TextView) view.findViewById(R.id.update_version_download_speed_tv);

        TextView cancel = (TextView) view.findViewById(R.id.update_version_install_cancel_btn);
        TextView install = (TextView) view.findViewById(R.id.update_version_install_confirm_btn);

        // The close control dismisses the dialog in every mode.
        view.findViewById(R.id.update_version_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The same listener serves all three buttons, so it must tell them apart by view. With no
        // listener set, those buttons do nothing.
        if (listener != null) {
            updateButton.setOnClickListener(listener);
            cancel.setOnClickListener(listener);
            install.setOnClickListener(listener);
        }
        // Applies the mode stored before creation, which also resets the download display to zero.
        changeShowType(showType);

        // Colour 0 is fully transparent, so only the layout's own background shows; the window
        // wraps its content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    public void setUpdateContent(String content) {
        this.updateContent = content;
    }

    public void setVersionName(String name) {
        this.versionName = name;
    }

    public void setUpdateDate(String date) {
        try {
            // If the date does not parse, the exception is swallowed and the input string is shown
            // unchanged. The division by 1000 turns milliseconds into seconds for formatTime.
            Date temp = DateUtil.DATE_FORMAT.parse(date);
            if (temp != null) {
                date = DateUtil.formatTime(temp.getTime() / 1000, "yyyy年MM月dd日");
            }
        } catch (Exception e) {
        }
        this.updateDate = date;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only records the mode; changeShowType applies it to the views.
     */
    public void setShowType(ShowType type) {
        this.showType = type;
    }

    public enum ShowType {
        Update, Install, Download
    }

    private ShowType showType = ShowType.Update;

    /**
     * Needs the views from onCreateView. Each call also clears the download figures, even when
     * switching away from Download.
     */
    public void changeShowType(ShowType type) {
        setShowType(type);
        if (type==ShowType.Update) {
            updateButton.setVisibility(View.VISIBLE);
            installView.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
        } else if (type==ShowType.Install) {
            updateButton.setVisibility(View.GONE);
            installView.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.GONE);
        } else if (type==ShowType.Download) {
            updateButton.setVisibility(View.GONE);
            installView.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);
        }
        // Resets both sizes to the formatted zero, the bar to 0 and the speed to the formatted
        // zero with "/s".
        downloadProgress(0, 0, 0, 0);
    }

    public void setDownloadFileName(String fileName) {
        downloadFileNameTV.setText(fileName);
    }

    /**
     * progress is a fraction scaled by 100 and truncated; for example, 0.375 sets the bar to 37.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long speed) {
        downloadCurrentSizeTV.setText(FileUtil.formatSize(currentSize));
        downloadTotalSizeTV.setText(FileUtil.formatSize(totalSize));
        downloadProgressBar.setProgress((int) (progress * 100));
        downloadSpeedTV.setText(FileUtil.formatSpeed(speed) + "/s");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (comeFromLaunch) {
            // Posted before super.onDismiss so the event goes out as the dialog closes.
            EventBus.getDefault().post(new QuantityHolder(1));
        }
        super.onDismiss(dialog);
    }
}
