/*
 * Wraps a view whose root is a RelativeLayout with no child lookups, exposing the same object both
 * through getRoot and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  private RootOnlyLayoutBinding(RelativeLayout rootView, RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyLayoutBinding bind(@NonNull View rootView) {
    // Explicit check, because the @NonNull annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RelativeLayout throws ClassCastException here.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new RootOnlyLayoutBinding((RelativeLayout) rootView, contentLayout);
  }
}
