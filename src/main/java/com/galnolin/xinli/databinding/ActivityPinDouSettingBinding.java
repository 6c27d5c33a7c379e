/*
 * Holds typed references to the views of the activity_pin_dou_setting layout, so calling code can
 * reach them without doing its own id lookups. Instances come only from the static methods.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up each
 * required child by id and passes them all to the private constructor. If any child is absent,
 * bind throws rather than returning a partial object, so every public field of a returned instance
 * is non-null. The root must be a LinearLayout, because bind casts it to that type.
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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galnolin.xinli.R;
import com.galnolin.xinli.view.CustomProgressView;

public final class ActivityPinDouSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etDrawingName;

  @NonNull
  public final BLImageView ivCroppedPreview;

  @NonNull
  public final BLLinearLayout llColorPalette;

  @NonNull
  public final CustomProgressView progressColor;

  @NonNull
  public final CustomProgressView progressColumn;

  @NonNull
  public final CustomProgressView progressRow;

  @NonNull
  public final TextView tvColorValue;

  @NonNull
  public final TextView tvColumnValue;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final BLTextView tvRecrop;

  @NonNull
  public final TextView tvRowValue;

  /**
   * Private so that an instance can only be built by bind, after every view has been found.
   */
  private ActivityPinDouSettingBinding(@NonNull LinearLayout rootView,
      @NonNull BLEditText etDrawingName, @NonNull BLImageView ivCroppedPreview,
      @NonNull BLLinearLayout llColorPalette, @NonNull CustomProgressView progressColor,
      @NonNull CustomProgressView progressColumn, @NonNull CustomProgressView progressRow,
      @NonNull TextView tvColorValue, @NonNull TextView tvColumnValue, @NonNull TextView tvGenerate,
      @NonNull BLTextView tvRecrop, @NonNull TextView tvRowValue) {
    this.rootView = rootView;
    this.etDrawingName = etDrawingName;
    this.ivCroppedPreview = ivCroppedPreview;
    this.llColorPalette = llColorPalette;
    this.progressColor = progressColor;
    this.progressColumn = progressColumn;
    this.progressRow = progressRow;
    this.tvColorValue = tvColorValue;
    this.tvColumnValue = tvColumnValue;
    this.tvGenerate = tvGenerate;
    this.tvRecrop = tvRecrop;
    this.tvRowValue = tvRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinDouSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no layout parameters from a container
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinDouSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards; passing parent
    // still lets the inflater build matching layout parameters. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pin_dou_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinDouSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking; only a complete set of views reaches the return inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so if several are absent
      // only the first one is reported.
      id = R.id.etDrawingName;
      BLEditText etDrawingName = ViewBindings.findChildViewById(rootView, id);
      if (etDrawingName == null) {
        break missingId;
      }

      id = R.id.ivCroppedPreview;
      BLImageView ivCroppedPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCroppedPreview == null) {
        break missingId;
      }

      id = R.id.llColorPalette;
      BLLinearLayout llColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (llColorPalette == null) {
        break missingId;
      }

      id = R.id.progressColor;
      CustomProgressView progressColor = ViewBindings.findChildViewById(rootView, id);
      if (progressColor == null) {
        break missingId;
      }

      id = R.id.progressColumn;
      CustomProgressView progressColumn = ViewBindings.findChildViewById(rootView, id);
      if (progressColumn == null) {
        break missingId;
      }

      id = R.id.progressRow;
      CustomProgressView progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = R.id.tvColorValue;
      TextView tvColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValue == null) {
        break missingId;
      }

      id = R.id.tvColumnValue;
      TextView tvColumnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnValue == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvRecrop;
      BLTextView tvRecrop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecrop == null) {
        break missingId;
      }

      id = R.id.tvRowValue;
      TextView tvRowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRowValue == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all child lookups have succeeded, and it throws
      // ClassCastException if the root is some other type.
      return new ActivityPinDouSettingBinding((LinearLayout) rootView, etDrawingName,
          ivCroppedPreview, llColorPalette, progressColor, progressColumn, progressRow,
          tvColorValue, tvColumnValue, tvGenerate, tvRecrop, tvRowValue);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
