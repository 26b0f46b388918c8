/*
 * Callback handed the Dialog involved and a boolean flag named type.
 */
package com.android.taoboke.widget;

import android.app.Dialog;

public interface DialogCloseListener {
    public void onClick(Dialog dialog, boolean type);
}
