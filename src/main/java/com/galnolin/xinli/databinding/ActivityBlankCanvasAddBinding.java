/*
 * Holds direct references to the views of the activity_blank_canvas_add layout: a LinearLayout
 * root, a FrameLayout, four BLLinearLayout children (llSize16, llSize24, llSize30, llSize50) and a
 * TextView. inflate builds the view tree without attaching it, optionally adds it to the parent,
 * and passes it to bind. bind looks up each required child by id and constructs the binding only
 * when all six are found.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galnolin.xinli.R;

public final class ActivityBlankCanvasAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final BLLinearLayout llSize16;

  @NonNull
  public final BLLinearLayout llSize24;

  @NonNull
  public final BLLinearLayout llSize30;

  @NonNull
  public final BLLinearLayout llSize50;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so that instances come only from bind, which ensures every field is non-null.
   */
  private ActivityBlankCanvasAddBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAd, @NonNull BLLinearLayout llSize16, @NonNull BLLinearLayout llSize24,
      @NonNull BLLinearLayout llSize30, @NonNull BLLinearLayout llSize50,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llSize16 = llSize16;
    this.llSize24 = llSize24;
    this.llSize30 = llSize30;
    this.llSize50 = llSize50;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlankCanvasAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlankCanvasAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind receives the inflated root itself rather than the
    // parent. Attaching is done by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blank_canvas_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlankCanvasAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // names the first view that was not found.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.llSize16;
      BLLinearLayout llSize16 = ViewBindings.findChildViewById(rootView, id);
      if (llSize16 == null) {
        break missingId;
      }

      id = R.id.llSize24;
      BLLinearLayout llSize24 = ViewBindings.findChildViewById(rootView, id);
      if (llSize24 == null) {
        break missingId;
      }

      id = R.id.llSize30;
      BLLinearLayout llSize30 = ViewBindings.findChildViewById(rootView, id);
      if (llSize30 == null) {
        break missingId;
      }

      id = R.id.llSize50;
      BLLinearLayout llSize50 = ViewBindings.findChildViewById(rootView, id);
      if (llSize50 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityBlankCanvasAddBinding((LinearLayout) rootView, flAd, llSize16, llSize24,
          llSize30, llSize50, tvSubmit);
    }
    // getResourceName turns the numeric id into a readable package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
