/*
 * Inflates the activity_pin layout and looks up each of its named views once, so callers reach
 * them as typed fields. inflate always inflates detached, adds the root itself when asked, then
 * hands it to bind. bind collects the views through required, which throws at the first one
 * missing, and passes them to the private constructor, whose fields are final from then on.
 */
package com.jalsavan.advancesecuregallery.databinding;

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

import app.ui.binding.ToolbarBinding;

/**
 * Binding for activity_pin, the PIN screen: the keypad, the four PIN dots, the confirm and forgot
 * buttons and the toolbar. Every field is non-null once bind returns.
 */
public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final AppCompatTextView digit0Button;
  @NonNull public final AppCompatTextView digit1Button;
  @NonNull public final AppCompatTextView digit2Button;
  @NonNull public final AppCompatTextView digit3Button;
  @NonNull public final AppCompatTextView digit4Button;
  @NonNull public final AppCompatTextView digit5Button;
  @NonNull public final AppCompatTextView digit6Button;
  @NonNull public final AppCompatTextView digit7Button;
  @NonNull public final AppCompatTextView digit8Button;
  @NonNull public final AppCompatTextView digit9Button;
  @NonNull public final AppCompatTextView backspaceButton;
  @NonNull public final LinearLayout confirmButton;
  @NonNull public final AppCompatTextView confirmLabel;
  @NonNull public final AppCompatTextView forgotButton;
  @NonNull public final LinearLayout pinDots;
  @NonNull public final AppCompatImageView dot1;
  @NonNull public final AppCompatImageView dot2;
  @NonNull public final AppCompatImageView dot3;
  @NonNull public final AppCompatImageView dot4;
  /**
   * Binding of the included toolbar layout, built from the view with id toolbar.
   */
  @NonNull public final ToolbarBinding toolbar;

  /**
   * digits and dots are read by position, so their order must match the id arrays in bind:
   * digits[0] is the 0 key and dots[0] is dot1.
   */
  private ActivityPinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView[] digits,
      @NonNull AppCompatTextView backspaceButton, @NonNull LinearLayout confirmButton,
      @NonNull AppCompatTextView confirmLabel, @NonNull AppCompatTextView forgotButton,
      @NonNull LinearLayout pinDots, @NonNull AppCompatImageView[] dots,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.digit0Button = digits[0];
    this.digit1Button = digits[1];
    this.digit2Button = digits[2];
    this.digit3Button = digits[3];
    this.digit4Button = digits[4];
    this.digit5Button = digits[5];
    this.digit6Button = digits[6];
    this.digit7Button = digits[7];
    this.digit8Button = digits[8];
    this.digit9Button = digits[9];
    this.backspaceButton = backspaceButton;
    this.confirmButton = confirmButton;
    this.confirmLabel = confirmLabel;
    this.forgotButton = forgotButton;
    this.pinDots = pinDots;
    this.dot1 = dots[0];
    this.dot2 = dots[1];
    this.dot3 = dots[2];
    this.dot4 = dots[3];
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so the result is the layout's own
    // root; attaching this way needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // Indexed by digit value, so digitIds[7] is the 7 key.
    int[] digitIds = {R.id.digit0Button, R.id.digit1Button, R.id.digit2Button, R.id.digit3Button,
        R.id.digit4Button, R.id.digit5Button, R.id.digit6Button, R.id.digit7Button,
        R.id.digit8Button, R.id.digit9Button};
    AppCompatTextView[] digits = new AppCompatTextView[10];
    for (int i = 0; i < 10; i++) {
      digits[i] = required(rootView, digitIds[i]);
    }
    int[] dotIds = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4};
    AppCompatImageView[] dots = new AppCompatImageView[4];
    for (int i = 0; i < 4; i++) {
      dots[i] = required(rootView, dotIds[i]);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityPinBinding((LinearLayout) rootView, digits,
        required(rootView, R.id.backspaceButton), required(rootView, R.id.confirmButton),
        required(rootView, R.id.confirmLabel), required(rootView, R.id.forgotButton),
        required(rootView, R.id.pinDots), dots,
        ToolbarBinding.bind(required(rootView, R.id.toolbar)));
  }

  /** The view with [id] below [rootView]; a missing one fails naming its id. */
  @NonNull
  private static <T extends View> T required(@NonNull View rootView, int id) {
    // The generic cast is unchecked, so a view of another type than expected fails with
    // ClassCastException where the result is assigned.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full package:type/name form, so the message names the view by
      // its id name rather than its number.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
