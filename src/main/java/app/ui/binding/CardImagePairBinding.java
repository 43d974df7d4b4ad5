/*
 * Binds a card layout whose CardView root holds two image views, giving callers typed references
 * instead of repeated id lookups. Callers either call inflate, which hands the new root to bind,
 * or pass an already-inflated root straight to bind. Both paths end in bind, which looks up each
 * required child in order and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class CardImagePairBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final AppCompatImageView imageViewFirst;

  @NonNull public final AppCompatImageView imageViewSecond;

  private CardImagePairBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageViewFirst, @NonNull AppCompatImageView imageViewSecond) {
    this.rootView = rootView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is left to the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.cardImagePair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImagePairBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      id = ViewIds.sharedCardImage;
      AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = ViewIds.pairImageSecond;
      AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      return new CardImagePairBinding((CardView) rootView, imageViewFirst, imageViewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
