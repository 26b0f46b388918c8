/*
 * A horizontal strip with a spinner and a label, used as the header or footer of a pull. The
 * constructor picks three label strings by direction. PullToRefreshBase.setState and
 * PullToRefreshAdapterViewBase then call reset, pullToRefresh, releaseToRefresh and refreshing as
 * a pull moves through its states.
 */
package com.bravafen.library.widget.pulltorefresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravafen.library.R;

/**
 * The strip shown above (pull down) or below (pull up) the refreshable view: a label that
 * follows the pull, and a spinner while refreshing.
 */
class LoadingLayout extends LinearLayout {

    private final ProgressBar progressBar;

    private final TextView label;

    private final int pullLabel;

    private final int releaseLabel;

    private final int refreshingLabel;

    /**
     * fromStart true gives the texts for the header (pull down); false gives those for the footer
     * (pull up).
     */
    LoadingLayout(Context context, boolean fromStart) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(0xFF999999);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 8 dp gap between spinner and label, converted to pixels for the screen's density.
        lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(label, lp);
        pullLabel = fromStart ? R.string.lib_ptr_pull_down_label : R.string.lib_ptr_pull_up_label;
        releaseLabel = fromStart ? R.string.lib_ptr_release_label : R.string.lib_ptr_release_up_label;
        refreshingLabel = fromStart ? R.string.lib_ptr_refreshing_label : R.string.lib_ptr_loading_label;
        // Starts the strip in its idle look: spinner hidden, pull label shown.
        reset();
    }

    /**
     * Only this method hides the spinner, and the label setters never change its visibility. So
     * after refreshing, the spinner stays up until setState(RESET) calls reset.
     */
    void reset() {
        progressBar.setVisibility(GONE);
        label.setText(pullLabel);
    }

    void pullToRefresh() {
        label.setText(pullLabel);
    }

    void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    void refreshing() {
        progressBar.setVisibility(VISIBLE);
        label.setText(refreshingLabel);
    }
}
