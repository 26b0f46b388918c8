/*
 * Binds the agent configuration screen through ButterKnife: stores the list view and select-all
 * check box in the activity's fields and routes clicks on the check box and the save button to the
 * activity's OnClick.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class AgentConfigActivity$$ViewBinder<T extends AgentConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agentSys_config_lv, "field 'configLV'");
    target.configLV = finder.castView(view, R.id.agentSys_config_lv, "field 'configLV'");
    // The select-all box is both a field and a click source, so one view gets a cast and a
    // debounced listener.
    view = finder.findRequiredView(source, R.id.agentSys_config_all_ck, "field 'allCheckBox' and method 'OnClick'");
    target.allCheckBox = finder.castView(view, R.id.agentSys_config_all_ck, "field 'allCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agentSys_config_save_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.configLV = null;
    target.allCheckBox = null;
  }
}
