/*
 * Binds the activity_blank_canvas_detail layout: a LinearLayout root holding a BLEditText, a
 * PinDouGridView, a RecyclerView and a TextView. Callers can either call inflate, which creates
 * the tree and optionally attaches it to a parent, or call bind on a root that is already
 * inflated. Both paths end in bind's id lookups, and a binding exists only if all four children
 * were found.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.galnolin.xinli.R;
import com.galnolin.xinli.view.PinDouGridView;

public final class ActivityBlankCanvasDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etDrawingName;

  @NonNull
  public final PinDouGridView gridView;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final TextView tvSaveWork;

  /**
   * Only bind calls this constructor, after checking that every view is present.
   */
  private ActivityBlankCanvasDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BLEditText etDrawingName, @NonNull PinDouGridView gridView,
      @NonNull RecyclerView rvColors, @NonNull TextView tvSaveWork) {
    this.rootView = rootView;
    this.etDrawingName = etDrawingName;
    this.gridView = gridView;
    this.rvColors = rvColors;
    this.tvSaveWork = tvSaveWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlankCanvasDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlankCanvasDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; if attachToParent is true, parent must
    // not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_blank_canvas_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlankCanvasDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if gridView is missing,
    // id still holds R.id.gridView when control reaches the exception, and rvColors and tvSaveWork
    // are never searched.
    missingId: {
      id = R.id.etDrawingName;
      BLEditText etDrawingName = ViewBindings.findChildViewById(rootView, id);
      if (etDrawingName == null) {
        break missingId;
      }

      id = R.id.gridView;
      PinDouGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.tvSaveWork;
      TextView tvSaveWork = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWork == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a different
      // root view.
      return new ActivityBlankCanvasDetailBinding((LinearLayout) rootView, etDrawingName, gridView,
          rvColors, tvSaveWork);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
