/*
 * Wraps a view tree holding six CardViews, two AppCompatImageViews and one LinearLayout in typed
 * public fields. bind looks each child up by R.id under the given root and stops at the first one
 * that is absent, throwing a NullPointerException that names it. Only when all nine lookups
 * succeed does it call the private constructor, so every field of a returned binding is non-null.
 * The class offers only bind, so callers inflate the layout themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

public final class CardGridLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final CardView cardView1;

  public final CardView cardView2;

  public final CardView cardView3;

  public final CardView cardView4;

  public final CardView cardView5;

  public final CardView cardView6;

  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final LinearLayout linearLayout;

  private CardGridLayoutBinding(RelativeLayout rootView, CardView cardView1, CardView cardView2,
      CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6,
      AppCompatImageView imageView1, AppCompatImageView imageView2, LinearLayout linearLayout) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, from homeCardGallery to homeGridCards. If a view has the right
   * id but a different class, the typed local's implicit cast throws ClassCastException instead of
   * reaching the NullPointerException below.
   */
  @NonNull
  public static CardGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Left as soon as a required view is missing; id then names that view.
    missingId: {
      id = R.id.homeCardGallery;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }
      id = R.id.homeCardAlbums;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }
      id = R.id.homeCardPrivateVault;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }
      id = R.id.homeCardStorageCleaner;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }
      id = R.id.homeCardPremium;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }
      id = R.id.homeCardShareApp;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }
      id = R.id.homeGridTopImage;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }
      id = R.id.homeGridBottomImage;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = R.id.homeGridCards;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root class throws
      // ClassCastException here even after every child was found.
      return new CardGridLayoutBinding((RelativeLayout) rootView, cardView1, cardView2, cardView3,
          cardView4, cardView5, cardView6, imageView1, imageView2, linearLayout);
    }
    // Example: if homeCardPremium is absent, the first four cards were found, id still holds
    // R.id.homeCardPremium, and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
