/*
 * Holds the three views of the fragment_web layout, a title bar, a progress view and a web view,
 * under a RelativeLayout root. bind finds each by id and throws on the first one that is absent.
 * Both inflate overloads end in bind, so an instance exists only when all three views were found.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;
import com.ixvivan.biz.widget.BaseWebView;
import com.ixvivan.biz.widget.WebProgressView;
import com.ixvivan.common.base.BaseTitleLayout;

public final class FragmentWebBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout, and bind casts to it, so a layout whose root is another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  @NonNull
  public final WebProgressView progressView;

  @NonNull
  public final BaseWebView webView;

  private FragmentWebBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitleLayout baseTitle, @NonNull WebProgressView progressView,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.progressView = progressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the layout root rather than parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id it was looked up by.
    int id;
    // Lookup order is baseTitle, progressView, webView. After a break, id holds the first one
    // missing; for example, a missing progressView stops the search before webView.
    missingId: {
      id = R.id.baseTitle;
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      WebProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding((RelativeLayout) rootView, baseTitle, progressView, webView);
    }
    // The exception message uses the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
