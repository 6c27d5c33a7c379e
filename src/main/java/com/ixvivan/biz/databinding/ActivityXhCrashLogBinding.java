/*
 * View binding without data-binding machinery for the activity_xh_crash_log layout: a root
 * LinearLayout, a title bar and a crash-log text view. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the object only when every one is found.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnolin.xinli.R;
import com.ixvivan.common.base.BaseTitleLayout;

public final class ActivityXhCrashLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout title;

  @NonNull
  public final TextView tvCrashLog;

  private ActivityXhCrashLogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleLayout title, @NonNull TextView tvCrashLog) {
    this.rootView = rootView;
    this.title = title;
    this.tvCrashLog = tvCrashLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXhCrashLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhCrashLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the returned root is the
    // inflated layout itself. attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_xh_crash_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhCrashLogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out. For example, a missing tvCrashLog
    // reaches the throw holding R.id.tvCrashLog, and the message names that resource.
    missingId: {
      id = R.id.title;
      BaseTitleLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCrashLog;
      TextView tvCrashLog = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashLog == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityXhCrashLogBinding((LinearLayout) rootView, title, tvCrashLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
