/*
 * Binds a RelativeLayout-rooted layout whose children include a CardView and two image views,
 * exposed as final public fields after a successful lookup. inflate always inflates without
 * attaching, optionally adds the root to the parent, and then hands it to bind. bind resolves the
 * card first and then the two images; the first one not found ends the block, and its resource
 * name goes into the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class RelativeCardImagesBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CardView cardView;

  @NonNull public final AppCompatImageView imageViewFirst;

  @NonNull public final AppCompatImageView imageViewSecond;

  private RelativeCardImagesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageViewFirst, @NonNull AppCompatImageView imageViewSecond) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeCardImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView ends in a NullPointerException, so
    // callers that attach must supply the parent.
    View root = inflater.inflate(LayoutIds.relativeCardImages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeCardImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // The shared id variable carries the last attempted lookup out of the block. For example, a
    // found card with a missing first image leaves id at imagesImageFirst, which is what gets
    // reported.
    missingId: {
      id = ViewIds.imagesCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.imagesImageFirst;
      AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = ViewIds.imagesImageSecond;
      AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      return new RelativeCardImagesBinding((RelativeLayout) rootView, cardView, imageViewFirst,
          imageViewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
