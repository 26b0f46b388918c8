package com.bravafen.library.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravafen.library.R;

/**
 * A progress HUD: a small dark box with a spinner and an optional label, shown in a dialog over
 * a dimmed screen. Configure it with the setters, then show() and dismiss() it.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final HudDialog mDialog;

    private Style mStyle = Style.SPIN_INDETERMINATE;

    private String mLabel;

    private float mDimAmount = 0f;

    private boolean mAutoDismiss = true;

    private KProgressHUDInterface mHudInterface;

    /** Set by dismiss() until the dialog reports the close: the code closing it is no onDismiss. */
    private boolean mDismissing;

    private KProgressHUD(Context context) {
        mDialog = new HudDialog(context);
        mDialog.setCancelable(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mHudInterface != null) {
                    mHudInterface.onCancel();
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissing) {
                    mDismissing = false;
                } else if (mHudInterface != null) {
                    mHudInterface.onDismiss();
                }
            }
        });
    }

    /**
     * The context must be able to show a dialog, i.e. an activity.
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * SPIN_INDETERMINATE, the only style, is an endless spinner.
     */
    public KProgressHUD setStyle(Style style) {
        mStyle = style;
        return this;
    }

    /**
     * Text under the spinner; null or empty shows none. Takes effect at once if shown.
     */
    public KProgressHUD setLabel(String label) {
        mLabel = label;
        mDialog.applyLabel();
        return this;
    }

    /**
     * Whether the back key may close the HUD; closing that way reports onCancel, then onDismiss.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    /**
     * Whether a determinate HUD closes itself once its progress is full. The spinner style has
     * no progress, so with it the HUD stays until dismiss() whatever this is set to.
     */
    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }

    /**
     * How much the screen behind is darkened, from 0 (not at all) to 1 (black).
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        mDialog.applyDim();
        return this;
    }

    public KProgressHUD setHudInterface(KProgressHUDInterface hudInterface) {
        mHudInterface = hudInterface;
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDismissing = true;
            mDialog.dismiss();
        }
    }

    private class HudDialog extends Dialog {

        private TextView mLabelText;

        HudDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.kprogresshud_hud);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            mLabelText = (TextView) findViewById(R.id.kprogresshud_label);
            applyLabel();
            applyDim();
        }

        void applyLabel() {
            if (mLabelText == null) {
                return;
            }
            if (mLabel != null && mLabel.length() > 0) {
                mLabelText.setText(mLabel);
                mLabelText.setVisibility(View.VISIBLE);
            } else {
                mLabelText.setVisibility(View.GONE);
            }
        }

        void applyDim() {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
