/*
 * Attaches the activity's view fields and click handling to its inflated layout. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on target. Four
 * views also get a listener that forwards to target.onClick, which tells them apart by view id.
 * unbind clears the same eleven fields, so the activity's views must only be used between bind and
 * unbind.
 */
package com.android.taoboke.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class AgentSysActivity$$ViewBinder<T extends AgentSysActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here,
   * with the quoted description naming the field or method, rather than leaving a null field to
   * fail later; the description strings exist only for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agentSys_img_iv, "field 'agentImgIV'");
    // castView checks the view against the declared field type, so changing a widget's class in
    // the layout without changing the field type fails at bind time instead of with a later
    // ClassCastException.
    target.agentImgIV = (ImageView) finder.castView(view, R.id.agentSys_img_iv, "field 'agentImgIV'");
    view = finder.findRequiredView(source, R.id.agentSys_nickName_tv, "field 'nickNameTV'");
    target.nickNameTV = (TextView) finder.castView(view, R.id.agentSys_nickName_tv, "field 'nickNameTV'");
    view = finder.findRequiredView(source, R.id.agentSys_online_state_tv, "field 'onlineStateTV'");
    target.onlineStateTV = (TextView) finder.castView(view, R.id.agentSys_online_state_tv, "field 'onlineStateTV'");
    view = finder.findRequiredView(source, R.id.agentSys_login_time_tv, "field 'loginTimeTV'");
    target.loginTimeTV = (TextView) finder.castView(view, R.id.agentSys_login_time_tv, "field 'loginTimeTV'");
    view = finder.findRequiredView(source, R.id.agentSys_circle_broadcast_auth_switch, "field 'circleBroadcastAuthSwitch'");
    target.circleBroadcastAuthSwitch = (SwitchCompat) finder.castView(view, R.id.agentSys_circle_broadcast_auth_switch, "field 'circleBroadcastAuthSwitch'");
    view = finder.findRequiredView(source, R.id.agentSys_group_broadcast_count_tv, "field 'groupBroadcastCountTV'");
    target.groupBroadcastCountTV = (TextView) finder.castView(view, R.id.agentSys_group_broadcast_count_tv, "field 'groupBroadcastCountTV'");
    view = finder.findRequiredView(source, R.id.agentSys_robot_auth_switch, "field 'robotAuthSwitch'");
    target.robotAuthSwitch = (SwitchCompat) finder.castView(view, R.id.agentSys_robot_auth_switch, "field 'robotAuthSwitch'");
    view = finder.findRequiredView(source, R.id.agentSys_robot_auth_detail_layout, "field 'robotAuthDetailLayout'");
    target.robotAuthDetailLayout = (LinearLayout) finder.castView(view, R.id.agentSys_robot_auth_detail_layout, "field 'robotAuthDetailLayout'");
    view = finder.findRequiredView(source, R.id.agentSys_robot_group_auth_count_tv, "field 'robotGroupAuthCountTV'");
    target.robotGroupAuthCountTV = (TextView) finder.castView(view, R.id.agentSys_robot_group_auth_count_tv, "field 'robotGroupAuthCountTV'");
    view = finder.findRequiredView(source, R.id.agentSys_robot_friend_auth_count_tv, "field 'robotFriendAuthCountTV'");
    target.robotFriendAuthCountTV = (TextView) finder.castView(view, R.id.agentSys_robot_friend_auth_count_tv, "field 'robotFriendAuthCountTV'");
    // The login button is both a bound field and a click source, so the same looked-up view is
    // cast into loginBtn and then gets a listener; its description mentions both uses.
    view = finder.findRequiredView(source, R.id.agentSys_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = (Button) finder.castView(view, R.id.agentSys_login_btn, "field 'loginBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once; each tap on these views starts a network request in the activity, so duplicates would
    // start overlapping requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The three detail layouts have no field, only a click listener; they are still required, so
    // removing one from the layout breaks binding.
    view = finder.findRequiredView(source, R.id.agentSys_group_broadcast_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.agentSys_robot_group_auth_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.agentSys_robot_friend_auth_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views and
   * still point at target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.agentImgIV = null;
    target.nickNameTV = null;
    target.onlineStateTV = null;
    target.loginTimeTV = null;
    target.circleBroadcastAuthSwitch = null;
    target.groupBroadcastCountTV = null;
    target.robotAuthSwitch = null;
    target.robotAuthDetailLayout = null;
    target.robotGroupAuthCountTV = null;
    target.robotFriendAuthCountTV = null;
    target.loginBtn = null;
  }
}
