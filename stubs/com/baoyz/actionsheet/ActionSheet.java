/*
 * Stand-in for baoyz's ActionSheet library: a support Fragment that lays a dimmed overlay over
 * the activity's window with a column of buttons at the bottom, built in code (no layouts, no
 * theme attributes: the ActionSheetStyle themes are not read). A tap on one of the other
 * buttons reports its index to the listener; the cancel button, or a tap outside when allowed,
 * closes the sheet as cancelled. Either way the listener then hears onDismiss.
 */
package com.baoyz.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Shows and removes the sheet at once, without the slide and fade animations that the library
 * plays when it opens and closes the sheet, and calls onDismiss as soon as the fragment's view is
 * destroyed.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    private static final String ARG_CANCEL_TITLE = "cancel_button_title";
    private static final String ARG_OTHER_TITLES = "other_button_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String TAG = "actionSheet";

    private ActionSheetListener mListener;
    private View mView;
    private ViewGroup mGroup;
    private boolean mDismissed = true;
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    private void show(FragmentManager manager, String tag) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    private void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = createView();
        // The sheet covers the whole window rather than sitting in a container of the screen.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private View createView() {
        Context context = getActivity();
        FrameLayout overlay = new FrameLayout(context);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(Color.argb(136, 0, 0, 0));
        overlay.setClickable(true);
        if (getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
            overlay.setOnClickListener(this);
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.BOTTOM;
        overlay.addView(panel, panelParams);

        String[] titles = getArguments().getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                panel.addView(createButton(context, titles[i], Integer.valueOf(i)));
            }
        }
        String cancelTitle = getArguments().getString(ARG_CANCEL_TITLE);
        if (cancelTitle != null) {
            panel.addView(createButton(context, cancelTitle, null));
        }
        return overlay;
    }

    /**
     * index is the position among the other buttons, null for the cancel button.
     */
    private Button createButton(Context context, String title, Integer index) {
        Button button = new Button(context);
        button.setText(title);
        button.setTag(index);
        button.setOnClickListener(this);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    public void onClick(View v) {
        // The overlay and the cancel button carry no index: both cancel.
        if (v.getTag() instanceof Integer) {
            isCancel = false;
            if (mListener != null) {
                mListener.onOtherButtonClick(this, (Integer) v.getTag());
            }
        }
        // Removal starts here with no delay, so the views leave the window straight away; the
        // library first animates the panel out and the overlay fading before it takes them down.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (mGroup != null) {
            mGroup.removeView(mView);
        }
        super.onDestroyView();
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {

        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            actionSheet.mListener = mListener;
            actionSheet.show(mFragmentManager, TAG);
            return actionSheet;
        }
    }

    public interface ActionSheetListener {

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
