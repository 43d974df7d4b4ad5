/*
 * Wraps the confirm_dialog view tree and exposes its two buttons as final fields. The one-argument
 * inflate passes a null parent and asks for no attaching. Both inflate overloads end in bind,
 * which looks up each button by id and either returns a filled binding or throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the confirm_dialog layout: asks before leaving a screen, with a button to stay
 * (closeButton) and one to go on (doneButton).
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton doneButton;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton closeButton,
      @NonNull AppCompatButton doneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to make params from, so
    // the caller that adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // closeButton is looked up before doneButton, so if both are missing the message names
      // closeButton. The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ConfirmDialogBinding((LinearLayout) rootView, closeButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
