/*
 * Wraps an inflated text_dialog root, which must be a LinearLayout, and hands it back through
 * getRoot. Both inflate overloads end in bind, which only casts the root and looks up no children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the text_dialog layout. Its message view (id dialogMessageText) is found by the
 * dialog itself, so the binding reads no views.
 */
public final class TextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TextDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets that parent supply the root's layout
    // parameters. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDialogBinding bind(@NonNull View rootView) {
    return new TextDialogBinding((LinearLayout) rootView);
  }
}
