/*
 * Binds the fragment_wechat_login layout: a title bar, a rounded image view from the QMUI library,
 * three text views and a plain view. An instance comes from inflate, which inflates the layout and
 * delegates to bind, or from calling bind on an already inflated root. bind resolves the six
 * children in a fixed order and constructs the object only if every one is present. No field is
 * null afterwards.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvivan.common.base.BaseTitleLayout;

public final class FragmentWechatLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitle;

  @NonNull
  public final QMUIRadiusImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Declared as a plain View, so code using it gets only View methods unless it casts.
   */
  @NonNull
  public final View vCheck;

  private FragmentWechatLoginBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleLayout baseTitle, @NonNull QMUIRadiusImageView ivLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvLogin, @NonNull TextView tvPrivacy,
      @NonNull View vCheck) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.vCheck = vCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root keeps no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so root, not parent, reaches bind. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If any id is absent, throws NullPointerException naming the first missing one, in the order
   * baseTitle, ivLogo, tvAppName, tvLogin, tvPrivacy, vCheck.
   */
  @NonNull
  public static FragmentWechatLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id it was looked up by.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitleLayout baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      QMUIRadiusImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.vCheck;
      // Looked up as a plain View, so any view type carrying this id passes the check.
      View vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new FragmentWechatLoginBinding((LinearLayout) rootView, baseTitle, ivLogo, tvAppName,
          tvLogin, tvPrivacy, vCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
