/*
 * Binds the activity's webView field to the view with id alibc_webview, failing with the given
 * field description if the layout lacks that view, and sets the field back to null on unbind so
 * the activity stops holding it.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class AlibcCustomWebViewActivity$$ViewBinder<T extends AlibcCustomWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alibc_webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.alibc_webview, "field 'webView'");
      }

  @Override
  public void unbind(T target) {
        target.webView = null;
      }
    }
