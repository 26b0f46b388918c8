/*
 * Connects MemberCenterActivity to its layout. bind looks up eight required label views and stores
 * them on the target's fields, then gives seven row layouts a debouncing listener that calls
 * target.onClick, which dispatches by view id. unbind sets the eight fields back to null. Every
 * lookup goes through findRequiredView, so a layout missing any of these ids fails during bind
 * with the quoted description instead of leaving a field null.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, and it is handed to the finder unchanged for
   * every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's type. The
    // quoted text names the field in any error.
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.binding_tv, "field 'bindingTv'");
    target.bindingTv = finder.castView(view, R.id.binding_tv, "field 'bindingTv'");
    view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    target.receiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    view = finder.findRequiredView(source, R.id.appellation_tv, "field 'appellationTv'");
    target.appellationTv = finder.castView(view, R.id.appellation_tv, "field 'appellationTv'");
    view = finder.findRequiredView(source, R.id.member_inviteCode_tv, "field 'memberInviteCodeTv'");
    target.memberInviteCodeTv = finder.castView(view, R.id.member_inviteCode_tv, "field 'memberInviteCodeTv'");
    view = finder.findRequiredView(source, R.id.member_id_tv, "field 'memberIdTv'");
    target.memberIdTv = finder.castView(view, R.id.member_id_tv, "field 'memberIdTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.grade_tv, "field 'gradeTV'");
    target.gradeTV = finder.castView(view, R.id.grade_tv, "field 'gradeTV'");
    // From here on the views are not stored; each row only forwards its clicks, debounced, to
    // target.onClick with the clicked view.
    view = finder.findRequiredView(source, R.id.nickname_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.receiver_address_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.appellation_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.member_id_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the label fields; the row listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.nicknameTv = null;
    target.bindingTv = null;
    target.receiverAddressTv = null;
    target.appellationTv = null;
    target.memberInviteCodeTv = null;
    target.memberIdTv = null;
    target.sexTv = null;
    target.gradeTV = null;
  }
}
