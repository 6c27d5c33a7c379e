/*
 * Gives typed access to the five views of the fragment_tab1 layout. Both inflate methods inflate
 * the layout and pass its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only once all of them are found. The root must be a LinearLayout, since
 * bind casts it unchecked, and a missing child ends in an exception naming the first id that
 * failed.
 */
package com.galnolin.xinli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnolin.xinli.R;

/**
 * View binding for fragment_tab1: the photo entry, the blank-canvas and all-templates links and the template strip.
 */
public final class FragmentTab1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvBlankCanvas;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentTab1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentPanel, @NonNull ImageView ivPicture, @NonNull TextView tvBlankCanvas, @NonNull TextView tvAll, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivPicture = ivPicture;
    this.tvBlankCanvas = tvBlankCanvas;
    this.tvAll = tvAll;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root rather than the parent;
    // attaching is then done by hand so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_tab1, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }
      id = R.id.tvBlankCanvas;
      TextView tvBlankCanvas = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankCanvas == null) {
        break missingId;
      }
      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentTab1Binding((LinearLayout) rootView, contentPanel, ivPicture, tvBlankCanvas, tvAll, recycler);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
