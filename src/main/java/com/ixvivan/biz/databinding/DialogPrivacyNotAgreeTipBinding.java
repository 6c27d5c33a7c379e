/*
 * Gives typed access to the three text views of the dialog_privacy_not_agree_tip layout through
 * the data binding runtime. Both inflate overloads go through inflateInternal with the default
 * component, and bind wraps a view that already exists. In every case the concrete subclass fills
 * the three final fields once, in its constructor.
 */
package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnolin.xinli.R;

/**
 * Binds the agreement sentence and the two buttons of the privacy-not-agreed sheet.
 */
public abstract class DialogPrivacyNotAgreeTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSure;

  public DialogPrivacyNotAgreeTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent, android.widget.TextView tvCancel, android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogPrivacyNotAgreeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyNotAgreeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogPrivacyNotAgreeTipBinding>inflateInternal(inflater, R.layout.dialog_privacy_not_agree_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPrivacyNotAgreeTipBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from dialog_privacy_not_agree_tip, because the
    // runtime picks the binding class by that layout id.
    return (DialogPrivacyNotAgreeTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_privacy_not_agree_tip);
  }
}
