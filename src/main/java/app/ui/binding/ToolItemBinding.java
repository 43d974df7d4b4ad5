/*
 * Binds an inflated tool_item view: bind looks up the ratioPreview and tvRatioLabel children,
 * exposes them as fields beside the ConstraintLayout root, and stops with an error if either is
 * absent. inflate creates the view and then goes through bind, so both routes check the same
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/** Holds one crop-ratio item (layout tool_item): a box of that ratio with its label on it. */
public final class ToolItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ratioPreview;

  @NonNull
  public final AppCompatTextView tvRatioLabel;

  private ToolItemBinding(@NonNull ConstraintLayout rootView, @NonNull View ratioPreview,
      @NonNull AppCompatTextView tvRatioLabel) {
    this.rootView = rootView;
    this.ratioPreview = ratioPreview;
    this.tvRatioLabel = tvRatioLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolItemBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // Each lookup sets id before it runs, so breaking out of this block leaves id naming the child
    // that was not found. For example, a missing tvRatioLabel leaves id at R.id.tvRatioLabel, and
    // the error names that resource.
    missingId: {
      id = R.id.ratioPreview;
      View ratioPreview = ViewBindings.findChildViewById(rootView, id);
      if (ratioPreview == null) {
        break missingId;
      }

      id = R.id.tvRatioLabel;
      AppCompatTextView tvRatioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioLabel == null) {
        break missingId;
      }

      return new ToolItemBinding((ConstraintLayout) rootView, ratioPreview, tvRatioLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
