/*
 * Stand-in for the OpenIM SDK's chat fragment: no chat service behind it, so it shows whom the
 * chat is with and no messages. Built in code, no layouts.
 */
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ChattingFragment extends Fragment {

    private static final String ARG_CONTACT_ID = "contact_id";

    public static ChattingFragment newInstance(String contactId) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTACT_ID, contactId);
        ChattingFragment fragment = new ChattingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView contactView = new TextView(getActivity());
        contactView.setText(getArguments().getString(ARG_CONTACT_ID));
        return contactView;
    }
}
