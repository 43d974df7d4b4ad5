/*
 * Binds a RelativeLayout-rooted layout containing a CardView and three image views. Whether
 * entered through inflate or directly through bind, the root goes through four lookups in a fixed
 * order, and the binding is created only after all four succeed. The first absent view stops the
 * sequence, and its id is reported by resource name in a NullPointerException.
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

public final class RelativeCardBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CardView cardView;

  @NonNull public final AppCompatImageView imageViewFirst;

  @NonNull public final AppCompatImageView imageViewSecond;

  @NonNull public final AppCompatImageView imageViewThird;

  private RelativeCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageViewFirst, @NonNull AppCompatImageView imageViewSecond,
      @NonNull AppCompatImageView imageViewThird) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.relativeCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      id = ViewIds.relativeCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.relativeCardImageFirst;
      AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      // The second image is looked up by the same sharedCardImage id that CardImagePairBinding
      // uses for its first image, so one id fills a different field depending on which binding
      // reads it.
      id = ViewIds.sharedCardImage;
      AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      // Because the ids are checked in this order, a layout lacking both sharedCardImage and
      // relativeCardImageThird reports only sharedCardImage.
      id = ViewIds.relativeCardImageThird;
      AppCompatImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a RelativeLayout
      // surfaces as a ClassCastException rather than a missing-view error.
      return new RelativeCardBinding((RelativeLayout) rootView, cardView, imageViewFirst,
          imageViewSecond, imageViewThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
