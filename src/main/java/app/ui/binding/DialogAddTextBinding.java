/*
 * Wraps the dialog_add_text view tree and exposes its six views as final fields: one is an
 * editable text input and one is a plain View used as the input's underline. Both inflate
 * overloads build the tree and hand it to bind. bind looks up each view by id in a fixed order and
 * either returns a binding with every field set or throws, naming the first id it failed to find.
 * The constructor is private, so a binding exists only after all six lookups have succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the dialog_add_text layout: a title, the text input with its underline and error line,
 * and cancel / done.
 */
public final class DialogAddTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final View inputBackground;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogAddTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView doneText,
      @NonNull AppCompatTextView errorText, @NonNull View inputBackground,
      @NonNull AppCompatEditText inputEditText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneText = doneText;
    this.errorText = errorText;
    this.inputBackground = inputBackground;
    this.inputEditText = inputEditText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater give the root layout params for
    // that parent. The view is then added by hand only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTextBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.addTextCancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.addTextDone;
      AppCompatTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.addTextError;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The field name inputBackground differs from the layout id addTextUnderline. The view is
      // typed as a plain View, so any kind of view under that id passes.
      id = R.id.addTextUnderline;
      View inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.addTextInput;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.addTextTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several of them share the
      // AppCompatTextView type, so a swap would still compile and bind the wrong views.
      return new DialogAddTextBinding((LinearLayout) rootView, cancelButton, doneText, errorText,
          inputBackground, inputEditText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
