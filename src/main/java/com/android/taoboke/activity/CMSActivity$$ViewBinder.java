/*
 * Binds the WebView with id cms_wb to CMSActivity.mWebView, failing if the layout lacks it, and
 * clears the reference in unbind.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class CMSActivity$$ViewBinder<T extends CMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cms_wb, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.cms_wb, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
