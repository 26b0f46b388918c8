/*
 * Fills an AgentConfigAdapter row holder with its image view, nickname text view and auth switch,
 * found by id in the row, and nulls the three fields on unbind.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.android.taoboke.R;

public class AgentConfigAdapter$ViewHolder$$ViewBinder<T extends AgentConfigAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing; castView
    // assigns the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_agentConfig_iv, "field 'imgIV'");
    target.imgIV = finder.castView(view, R.id.item_agentConfig_iv, "field 'imgIV'");
    view = finder.findRequiredView(source, R.id.item_agentConfig_nickName_tv, "field 'nickNameTV'");
    target.nickNameTV = finder.castView(view, R.id.item_agentConfig_nickName_tv, "field 'nickNameTV'");
    view = finder.findRequiredView(source, R.id.item_agentConfig_auth_switch, "field 'authSwitch'");
    target.authSwitch = finder.castView(view, R.id.item_agentConfig_auth_switch, "field 'authSwitch'");
  }

  @Override public void unbind(T target) {
    target.imgIV = null;
    target.nickNameTV = null;
    target.authSwitch = null;
  }
}
