/*
 * Assigns WebviewActivity's web view field from the view with id webview. Binding fails with the
 * field name if that view is absent, and unbind clears the field.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
