/*
 * Binds the views of a MyFragment layout to its fields and sends clicks on ten views to its
 * onClick method. bind looks up each view by id in the source, casts it into the matching field
 * where there is one, and attaches a listener. Four views get only a listener and no field. unbind
 * clears the six fields, but the listeners stay on the views.
 */
package com.android.taoboke.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is missing from the layout, and the description
    // string names the field or method in that error. A layout without user_iv therefore fails at
    // bind time rather than leaving userIv null.
    view = finder.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'onClick'");
    target.userIv = finder.castView(view, R.id.user_iv, "field 'userIv'");
    // DebouncingOnClickListener drops repeated taps that arrive before the main loop runs again,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv' and method 'onClick'");
    target.rankTv = finder.castView(view, R.id.rank_tv, "field 'rankTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv' and method 'onClick'");
    target.msgIv = finder.castView(view, R.id.msg_iv, "field 'msgIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_grade_iv, "field 'gradeIV' and method 'onClick'");
    target.gradeIV = finder.castView(view, R.id.user_grade_iv, "field 'gradeIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_center_tv, "field 'actionCenterTV' and method 'onClick'");
    target.actionCenterTV = finder.castView(view, R.id.action_center_tv, "field 'actionCenterTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // friends_tv and the three views below it have no field in the fragment. They are found here
    // only to attach the click forwarder, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.friends_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.little_friends_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_center_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled, so the fragment keeps no views after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.userIv = null;
    target.nameTv = null;
    target.rankTv = null;
    target.msgIv = null;
    target.gradeIV = null;
    target.actionCenterTV = null;
  }
}
