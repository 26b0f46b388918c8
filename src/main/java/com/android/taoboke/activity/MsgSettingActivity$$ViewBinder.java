/*
 * Wires the notification checkbox from the layout into promptCb on bind, raising an error if no
 * view has that id, and clears the field again on unbind.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class MsgSettingActivity$$ViewBinder<T extends MsgSettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.prompt_cb, "field 'promptCb'");
    target.promptCb = (CheckBox) finder.castView(view, R.id.prompt_cb, "field 'promptCb'");
  }

  @Override public void unbind(T target) {
    target.promptCb = null;
  }
}
