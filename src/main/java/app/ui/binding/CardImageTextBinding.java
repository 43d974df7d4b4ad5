/*
 * Binds a card layout whose CardView root holds two image views and a text view, and exposes them
 * as final public fields. inflate builds the view tree without attaching it, optionally adds it to
 * the parent, and delegates to bind. bind resolves the three children in a fixed order and either
 * returns the finished binding or throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class CardImageTextBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final AppCompatImageView imageViewFirst;

  @NonNull public final AppCompatImageView imageViewSecond;

  @NonNull public final AppCompatTextView textView;

  private CardImageTextBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageViewFirst, @NonNull AppCompatImageView imageViewSecond,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cardImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // Lookup order decides which id is reported. If both the second image and the text view are
    // absent, only the second image's resource name appears in the message, because the break at
    // its check skips the text lookup.
    missingId: {
      id = ViewIds.cardTextImageFirst;
      AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = ViewIds.cardTextImageSecond;
      AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = ViewIds.cardText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type throws a ClassCastException
      // here even though every child was found.
      return new CardImageTextBinding((CardView) rootView, imageViewFirst, imageViewSecond,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
