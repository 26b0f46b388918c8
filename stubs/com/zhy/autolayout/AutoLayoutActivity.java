/*
 * Stand-in for AndroidAutoLayout's AutoLayoutActivity (com.zhy:autolayout): an AppCompatActivity
 * whose content view is scaled from the design size in the manifest's meta-data
 * (design_width, design_height) to the screen, through AutoUtils. The real library swaps in
 * Auto* layouts at inflation and scales only px values; this one scales the finished content
 * tree once, after onCreate has built it. Views added later are scaled where the code calls
 * AutoUtils. Without the meta-data nothing changes.
 */
package com.zhy.autolayout;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // By now onCreate has set the content view and added whatever it adds to it.
        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                AutoUtils.auto(group.getChildAt(i));
            }
        }
    }
}
