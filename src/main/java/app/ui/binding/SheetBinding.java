/*
 * Gives typed access to the sheet layout's views. inflate builds LayoutIds.sheet and passes the
 * root to bind. bind finds three linear layouts, a frame layout and the included controls, then
 * stores them through the private constructor. bind checks them in a fixed order and throws on the
 * first one missing, so no partial binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class SheetBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  private final RelativeLayout root;

  public final LinearLayout linearPrimary;

  public final FrameLayout framePrimary;

  public final LinearLayout linearSecondary;

  public final LinearLayout linearTertiary;

  public final ToolbarBinding includedControls;

  private SheetBinding(RelativeLayout root, LinearLayout linearPrimary, FrameLayout framePrimary,
      LinearLayout linearSecondary, LinearLayout linearTertiary, ToolbarBinding includedControls) {
    this.root = root;
    this.linearPrimary = linearPrimary;
    this.framePrimary = framePrimary;
    this.linearSecondary = linearSecondary;
    this.linearTertiary = linearTertiary;
    this.includedControls = includedControls;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static SheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the root itself is returned. Attaching happens below only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SheetBinding bind(View view) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The shared ViewIds.contentContainer constant is expected to hold a LinearLayout here,
      // whereas the recycler layout expects a ConstraintLayout under it.
      id = ViewIds.contentContainer;
      LinearLayout linearPrimary = ViewBindings.findChildViewById(view, id);
      if (linearPrimary == null) {
        break missingId;
      }

      id = ViewIds.sheetFramePrimary;
      FrameLayout framePrimary = ViewBindings.findChildViewById(view, id);
      if (framePrimary == null) {
        break missingId;
      }

      id = ViewIds.sheetLinearSecondary;
      LinearLayout linearSecondary = ViewBindings.findChildViewById(view, id);
      if (linearSecondary == null) {
        break missingId;
      }

      id = ViewIds.sheetLinearTertiary;
      LinearLayout linearTertiary = ViewBindings.findChildViewById(view, id);
      if (linearTertiary == null) {
        break missingId;
      }

      id = ViewIds.includedControls;
      View includedControls = ViewBindings.findChildViewById(view, id);
      if (includedControls == null) {
        break missingId;
      }
      // Built only after the included view is found, so a missing include is reported by its own
      // ID.
      ToolbarBinding binding_includedControls = ToolbarBinding.bind(includedControls);

      // The root cast follows every lookup, so missing children are reported first.
      return new SheetBinding((RelativeLayout) view, linearPrimary, framePrimary, linearSecondary,
          linearTertiary, binding_includedControls);
    }
    // Reached only by a break. The failed lookup's ID is turned into its resource name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
