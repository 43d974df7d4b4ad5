/*
 * Wraps the trim_controls view tree and exposes its apply, back and export controls as final
 * fields. The inflate overloads build the tree and hand it to bind, which can also be called on a
 * tree that already exists. bind looks up the three views by id in a fixed order and either
 * returns a filled binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the trim_controls layout, the video editor's top bar: back (or close while a tool is
 * open), apply and save.
 */
public final class IncludedTrimControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView applyButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView exportButton;

  private IncludedTrimControlsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView applyButton, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView exportButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.exportButton = exportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedTrimControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes are not turned into params, and
    // the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedTrimControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trim_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedTrimControlsBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      // The lookup order is apply, back, export, and only the first absent view is named. The ids
      // are generic names such as backButton, so a layout that nests another layout with the same
      // id resolves to whichever match the search meets first.
      id = R.id.applyButton;
      AppCompatTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.exportButton;
      AppCompatTextView exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      return new IncludedTrimControlsBinding((LinearLayout) rootView, applyButton, backButton,
          exportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
