/*
 * Connects the referrer screen's layout to MyFriendsActivity. bind looks up each view by id in
 * source and casts it into the matching field of the target. The five clickable views get a
 * listener that forwards to the target's single onClick, which tells them apart by view id. unbind
 * clears the fields again, so bind must run before the activity touches them.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class MyFriendsActivity$$ViewBinder<T extends MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is not in the layout, so
        // a layout lacking any of these ids fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.id_et, "field 'idEt'");
        target.idEt = finder.castView(view, R.id.id_et, "field 'idEt'");
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onClick'");
        target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rank_btn, "field 'rankBtn' and method 'onClick'");
        target.rankBtn = finder.castView(view, R.id.rank_btn, "field 'rankBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.contribution_tv, "field 'contributionTv'");
        target.contributionTv = finder.castView(view, R.id.contribution_tv, "field 'contributionTv'");
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
        target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
        view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
        target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
        // claim_iv and presented_iv get a listener but no field, which is why the activity fetches
        // them with findViewById.
        view = finder.findRequiredView(source, R.id.claim_iv, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.presented_iv, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners stay attached to the views.
        target.idEt = null;
        target.confirmBtn = null;
        target.avatarIv = null;
        target.rankBtn = null;
        target.contributionTv = null;
        target.descTv = null;
        target.nicknameTv = null;
    }
}
