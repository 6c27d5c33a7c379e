/*
 * Exposes the title, message, submit and disagree text views of dialog_privacy_policy as final
 * fields, which the concrete subclass's constructor fills once. Inflation goes through
 * inflateInternal with the default binding component, and bind wraps a view that is already
 * inflated. The order of the constructor's view parameters is what ties each field to its view.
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
 * Binds the title, message and the agree / disagree buttons of the privacy policy dialog.
 */
public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView btnSubmit;

  @NonNull
  public final android.widget.TextView tvDisagree;

  public DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle, android.widget.TextView tvMessage, android.widget.TextView btnSubmit, android.widget.TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.btnSubmit = btnSubmit;
    this.tvDisagree = tvDisagree;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogPrivacyPolicyBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from dialog_privacy_policy, because the runtime
    // chooses the binding class by that layout id.
    return (DialogPrivacyPolicyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_privacy_policy);
  }
}
