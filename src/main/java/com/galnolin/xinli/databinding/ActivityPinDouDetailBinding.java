/*
 * Provides typed access to twelve required views of the activity_pin_dou_detail layout under its
 * LinearLayout root: a BLEditText, a PinDouGridView, three LinearLayout containers, five TextView
 * fields and two BLTextView fields. The two inflate overloads create the tree detached, optionally
 * add it to a parent, and pass it to bind. bind searches for each id in the order the fields are
 * declared and stops at the first one that is absent. A layout edit that removes or renames any of
 * these ids therefore makes bind throw at runtime, naming that id.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.galnolin.xinli.R;
import com.galnolin.xinli.view.PinDouGridView;

public final class ActivityPinDouDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etDrawingName;

  @NonNull
  public final PinDouGridView gridView;

  /**
   * llBottomActions, llColor and llColorList are typed LinearLayout, so the layout must declare
   * them as LinearLayout or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llBottomActions;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llColorList;

  @NonNull
  public final TextView tvColorCountCaption;

  @NonNull
  public final TextView tvColorCountSummary;

  @NonNull
  public final TextView tvGridSize;

  @NonNull
  public final TextView tvReAdjust;

  @NonNull
  public final TextView tvSave;

  /**
   * tvTab1 and tvTab2 are typed BLTextView, so the inflated views with those ids must be of that
   * type for bind to succeed.
   */
  @NonNull
  public final BLTextView tvTab1;

  @NonNull
  public final BLTextView tvTab2;

  private ActivityPinDouDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BLEditText etDrawingName, @NonNull PinDouGridView gridView,
      @NonNull LinearLayout llBottomActions, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llColorList, @NonNull TextView tvColorCountCaption,
      @NonNull TextView tvColorCountSummary, @NonNull TextView tvGridSize,
      @NonNull TextView tvReAdjust, @NonNull TextView tvSave, @NonNull BLTextView tvTab1,
      @NonNull BLTextView tvTab2) {
    this.rootView = rootView;
    this.etDrawingName = etDrawingName;
    this.gridView = gridView;
    this.llBottomActions = llBottomActions;
    this.llColor = llColor;
    this.llColorList = llColorList;
    this.tvColorCountCaption = tvColorCountCaption;
    this.tvColorCountSummary = tvColorCountSummary;
    this.tvGridSize = tvGridSize;
    this.tvReAdjust = tvReAdjust;
    this.tvSave = tvSave;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinDouDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinDouDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that root is the layout's own root view. Because attaching
    // happens afterwards with addView, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pin_dou_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinDouDetailBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tvReAdjust is missing, the first eight lookups succeed, id is set to
    // R.id.tvReAdjust, and the null check breaks out. The exception then reports that name, and
    // tvSave, tvTab1 and tvTab2 are never searched.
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

      id = R.id.llBottomActions;
      LinearLayout llBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }

      id = R.id.llColor;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.llColorList;
      LinearLayout llColorList = ViewBindings.findChildViewById(rootView, id);
      if (llColorList == null) {
        break missingId;
      }

      id = R.id.tvColorCountCaption;
      TextView tvColorCountCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCountCaption == null) {
        break missingId;
      }

      id = R.id.tvColorCountSummary;
      TextView tvColorCountSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCountSummary == null) {
        break missingId;
      }

      id = R.id.tvGridSize;
      TextView tvGridSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGridSize == null) {
        break missingId;
      }

      id = R.id.tvReAdjust;
      TextView tvReAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvReAdjust == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      BLTextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      BLTextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the cast requires the bound
      // root itself to be a LinearLayout.
      return new ActivityPinDouDetailBinding((LinearLayout) rootView, etDrawingName, gridView,
          llBottomActions, llColor, llColorList, tvColorCountCaption, tvColorCountSummary,
          tvGridSize, tvReAdjust, tvSave, tvTab1, tvTab2);
    }
    // Resolves the failing id to its resource name for the message. A NullPointerException is
    // thrown instead of returning null, so callers never get a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
