/*
 * Stand-in for the OpenIM SDK's chat screen: no chat service behind it, so it shows whom the
 * chat is with (the EXTRA_CONTACT_ID extra) and no messages. Built in code, no layouts.
 */
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChattingActivity extends Activity {

    public static final String EXTRA_CONTACT_ID = "contact_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView contactView = new TextView(this);
        contactView.setText(getIntent().getStringExtra(EXTRA_CONTACT_ID));
        setContentView(contactView);
    }
}
