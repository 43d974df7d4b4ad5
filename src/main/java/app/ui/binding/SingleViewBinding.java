/*
 * Binds a layout whose only bound view is its RelativeLayout root, exposing that one view as both
 * getRoot() and contentView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout contentView;
  
  @NonNull
  private final RelativeLayout root;
  
  private SingleViewBinding(@NonNull RelativeLayout paramRelativeLayout1, @NonNull RelativeLayout paramRelativeLayout2) {
    this.root = paramRelativeLayout1;
    this.contentView = paramRelativeLayout2;
  }
  
  @NonNull
  public static SingleViewBinding bind(@NonNull View paramView) {
    // A null view throws NullPointerException with the message rootView; a view that is not a
    // RelativeLayout fails the cast with ClassCastException.
    if (paramView != null) {
      RelativeLayout relativeLayout = (RelativeLayout)paramView;
      return new SingleViewBinding(relativeLayout, relativeLayout);
    } 
    throw new NullPointerException("rootView");
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }
}
