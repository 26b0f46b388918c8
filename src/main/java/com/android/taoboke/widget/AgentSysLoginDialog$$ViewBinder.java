/*
 * Connects AgentSysLoginDialog to its layout with ButterKnife: bind looks up each required view by
 * id, casts it to the type of the matching field and stores it, and gives the close and refresh
 * buttons debounced click listeners that both call the dialog's OnClick. unbind sets the five view
 * fields back to null but leaves the listeners on the views. findRequiredView fails when an id is
 * not in the layout, so bind has to run after setContentView.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class AgentSysLoginDialog$$ViewBinder<T extends AgentSysLoginDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agentSysLogin_qrCode_iv, "field 'qrCodeIV'");
    target.qrCodeIV = finder.castView(view, R.id.agentSysLogin_qrCode_iv, "field 'qrCodeIV'");
    view = finder.findRequiredView(source, R.id.agentSysLogin_qrCode_success_layout, "field 'qrCodeSuccessLayout'");
    target.qrCodeSuccessLayout = finder.castView(view, R.id.agentSysLogin_qrCode_success_layout, "field 'qrCodeSuccessLayout'");
    view = finder.findRequiredView(source, R.id.agentSysLogin_login_success_layout, "field 'loginSuccessLayout'");
    target.loginSuccessLayout = finder.castView(view, R.id.agentSysLogin_login_success_layout, "field 'loginSuccessLayout'");
    view = finder.findRequiredView(source, R.id.agentSysLogin_qrCode_expire_layout, "field 'qrCodeExpireLayout'");
    target.qrCodeExpireLayout = finder.castView(view, R.id.agentSysLogin_qrCode_expire_layout, "field 'qrCodeExpireLayout'");
    view = finder.findRequiredView(source, R.id.agentSysLogin_tip_tv, "");
    target.tipIV = finder.castView(view, R.id.agentSysLogin_tip_tv, "");
    view = finder.findRequiredView(source, R.id.agentSysLogin_close_ib, "method 'OnClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agentSysLogin_qrCode_refresh_btn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.qrCodeIV = null;
    target.qrCodeSuccessLayout = null;
    target.loginSuccessLayout = null;
    target.qrCodeExpireLayout = null;
    target.tipIV = null;
  }
}
