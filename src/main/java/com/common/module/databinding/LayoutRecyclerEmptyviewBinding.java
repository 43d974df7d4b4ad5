package com.common.module.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_recycler_emptyview, the in-house module's empty view of a list: an image and
 * a message, which CustomRecyclerView.setEmptyData fills.
 */
public final class LayoutRecyclerEmptyviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRecyclerEmptyviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerEmptyviewBinding bind(@NonNull View rootView) {
    return new LayoutRecyclerEmptyviewBinding((LinearLayout) rootView);
  }
}
