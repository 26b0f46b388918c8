package com.bravafen.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Dialog helpers.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A dialog without title and window frame that shows the given view as its whole content.
     */
    public static Dialog createDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
