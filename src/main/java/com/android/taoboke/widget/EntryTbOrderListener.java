/*
 * Callback given the EntryTbOrderView that was clicked and whether it is in plus mode.
 */
package com.android.taoboke.widget;

import android.view.View;

public interface EntryTbOrderListener {
    void onClick(View v, boolean isPlus);
}
