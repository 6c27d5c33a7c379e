/*
 * An abstract data binding holding the three views of dialog_edit_nickname; the concrete subclass
 * fills them from its constructor. inflate and bind go through ViewDataBinding and DataBindingUtil
 * with the default binding component and cast the result to this type.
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
 * Binds the nickname input and the two buttons of the edit-nickname dialog.
 */
public abstract class DialogEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etNickname;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  public DialogEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etNickname, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding that the data binding library
    // maps to that layout id.
    return ViewDataBinding.<DialogEditNicknameBinding>inflateInternal(inflater, R.layout.dialog_edit_nickname, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditNicknameBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout without inflating it again.
    return (DialogEditNicknameBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_edit_nickname);
  }
}
