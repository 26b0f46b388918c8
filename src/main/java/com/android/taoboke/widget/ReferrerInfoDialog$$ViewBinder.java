/*
 * Wires a ReferrerInfoDialog to its layout. bind looks up the four display views and both buttons
 * in source, stores the views in the dialog's fields, and sends both button clicks to the dialog's
 * one onClick, which tells them apart by view id. unbind clears the view fields again.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class ReferrerInfoDialog$$ViewBinder<T extends ReferrerInfoDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is missing from source,
        // and castView does the same if the view is not of the field's type, so a layout mismatch
        // fails here instead of surfacing later as a null.
        view = finder.findRequiredView(source, R.id.dialog_referrerInfo_avatar_iv, "field 'avatarIV'");
        target.avatarIV = finder.castView(view, R.id.dialog_referrerInfo_avatar_iv, "field 'avatarIV'");
        view = finder.findRequiredView(source, R.id.dialog_referrerInfo_nickname_tv, "field 'nickNameTV'");
        target.nickNameTV = finder.castView(view, R.id.dialog_referrerInfo_nickname_tv, "field 'nickNameTV'");
        view = finder.findRequiredView(source, R.id.dialog_referrerInfo_invateCode_tv, "field 'invateCodeTV'");
        target.invateCodeTV = finder.castView(view, R.id.dialog_referrerInfo_invateCode_tv, "field 'invateCodeTV'");
        view = finder.findRequiredView(source, R.id.dialog_referrerInfo_appellation_tv, "field 'appellationTV'");
        target.appellationTV = finder.castView(view, R.id.dialog_referrerInfo_appellation_tv, "field 'appellationTV'");

        // Both buttons share one handler, and DebouncingOnClickListener suppresses rapid repeat
        // clicks before forwarding to target.onClick.
        view = finder.findRequiredView(source, R.id.dialog_referrerInfo_confirm_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_referrerInfo_cancel_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners set in bind stay on the button views.
     */
    @Override
    public void unbind(T target) {
        target.avatarIV = null;
        target.nickNameTV = null;
        target.invateCodeTV = null;
        target.appellationTV = null;
    }
}
