/*
 * Wraps an existing crop_bar view tree, such as one placed by an include in a larger layout, and
 * exposes its three controls as final fields. Only bind is offered. It looks up the back button,
 * the confirm button and the done text by id, in that order, and either returns a filled binding
 * or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the photo editor's bar (layout crop_bar, included in the editor): back, apply (while a
 * tool is open) and save.
 */
public final class CropBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatTextView doneText;

  private CropBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatTextView doneText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.doneText = doneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the bar's own root, a LinearLayout, or the cast throws ClassCastException.
   * The ids are searched among its descendants.
   */
  @NonNull
  public static CropBarBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cropBarBackButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cropBarConfirmButton;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The layout ids carry a cropBar prefix that the field names drop, so changing an id in the
      // layout means changing the constant here, not the field.
      id = R.id.cropBarDoneText;
      AppCompatTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      return new CropBarBinding((LinearLayout) rootView, backButton, confirmButton, doneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
