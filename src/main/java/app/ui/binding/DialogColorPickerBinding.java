/*
 * Wraps the dialog_color_picker view tree and exposes its six child views as final fields: two
 * buttons, a seek bar, an image view, a relative layout and a plain View. The inflate overloads
 * build the tree and pass it to bind. bind looks up each view by id in a fixed order and either
 * returns a fully set binding or throws, naming the first id not found. The binding only holds
 * references; it reads no values and sets no listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the dialog_color_picker layout: the colour area (colorPickerView inside rlColorView) with
 * its cursor, the hue slider, and the cancel and OK buttons.
 */
public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View colorPickerView;

  @NonNull
  public final ImageView ivCursorColorPicker;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout rlColorView;

  @NonNull
  public final SeekBar sbColorPicker;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull View colorPickerView, @NonNull ImageView ivCursorColorPicker,
      @NonNull Button okButton, @NonNull RelativeLayout rlColorView,
      @NonNull SeekBar sbColorPicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colorPickerView = colorPickerView;
    this.ivCursorColorPicker = ivCursorColorPicker;
    this.okButton = okButton;
    this.rlColorView = rlColorView;
    this.sbColorPicker = sbColorPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the root's layout params. Attaching
    // happens afterwards, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Typed as a plain View, so whatever view class the layout places under colorPickerView is
      // accepted.
      id = R.id.colorPickerView;
      View colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.ivCursorColorPicker;
      ImageView ivCursorColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivCursorColorPicker == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rlColorView;
      // The search covers all descendants of the root, not only its direct children, so
      // rlColorView is still found if it sits inside another container.
      RelativeLayout rlColorView = ViewBindings.findChildViewById(rootView, id);
      if (rlColorView == null) {
        break missingId;
      }

      id = R.id.sbColorPicker;
      SeekBar sbColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (sbColorPicker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. Each
      // lookup above likewise throws ClassCastException on assignment if the view under its id has
      // another type.
      return new DialogColorPickerBinding((LinearLayout) rootView, cancelButton, colorPickerView,
          ivCursorColorPicker, okButton, rlColorView, sbColorPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
