/*
 * Wraps the done_dialog view tree and exposes its message text and two buttons as final fields.
 * The inflate overloads create the tree and pass it to bind. bind looks up the three views by id
 * in order and either returns a filled binding or throws a NullPointerException naming the first
 * missing id. The binding keeps only view references; setting text and handling clicks are left to
 * callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the done_dialog layout: a message with a cancel (closeButton) and a go-ahead
 * (doneButton) button.
 */
public final class DoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton doneButton;

  private DoneDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton doneButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.done_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      // Checked first, so a layout missing both the message and a button reports messageText. For
      // example, with only doneButton absent, id ends at R.id.doneButton and the message names
      // that entry.
      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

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

      return new DoneDialogBinding((LinearLayout) rootView, messageText, closeButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
