/*
 * Gives an album grid cell typed handles to thirteen views: twelve looked up, plus the FrameLayout
 * root. inflate builds album_item with attachToRoot false, adds it to the parent only when asked,
 * and hands the root to bind. bind runs twelve lookups in a fixed order inside one labeled block
 * and breaks out at the first null, so the single throw after the block names the ID then held in
 * id. Every field is final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the album_item layout: an album of the album grid with up to four photos, the count of
 * the others, its name and its selection check.
 */
public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout albumContainer;

  @NonNull
  public final AppCompatImageView ivFirstImage;

  /**
   * Typed as plain View, so the lookup for albumExtraImagesSpacer accepts any view class and
   * cannot fail with ClassCastException.
   */
  @NonNull
  public final View extraImagesSpacer;

  @NonNull
  public final LinearLayout extraImagesLayout;

  @NonNull
  public final AppCompatImageView ivSecondImage;

  @NonNull
  public final AppCompatImageView ivThirdImage;

  @NonNull
  public final AppCompatImageView ivFourthImage;

  /**
   * Found under albumMoreCountOverlay. tvMoreCount is looked up right after it.
   */
  @NonNull
  public final FrameLayout moreCountOverlay;

  @NonNull
  public final AppCompatTextView tvMoreCount;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  /**
   * Also a plain View, for albumSelectedOverlay. As with extraImagesSpacer, any view class under
   * that ID is accepted.
   */
  @NonNull
  public final View selectedOverlay;

  @NonNull
  public final AppCompatImageView ivSelect;

  private AlbumItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout albumContainer,
      @NonNull AppCompatImageView ivFirstImage, @NonNull View extraImagesSpacer,
      @NonNull LinearLayout extraImagesLayout, @NonNull AppCompatImageView ivSecondImage,
      @NonNull AppCompatImageView ivThirdImage, @NonNull AppCompatImageView ivFourthImage,
      @NonNull FrameLayout moreCountOverlay, @NonNull AppCompatTextView tvMoreCount,
      @NonNull AppCompatTextView tvAlbumName, @NonNull View selectedOverlay,
      @NonNull AppCompatImageView ivSelect) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.ivFirstImage = ivFirstImage;
    this.extraImagesSpacer = extraImagesSpacer;
    this.extraImagesLayout = extraImagesLayout;
    this.ivSecondImage = ivSecondImage;
    this.ivThirdImage = ivThirdImage;
    this.ivFourthImage = ivFourthImage;
    this.moreCountOverlay = moreCountOverlay;
    this.tvMoreCount = tvMoreCount;
    this.tvAlbumName = tvAlbumName;
    this.selectedOverlay = selectedOverlay;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no one-argument overload, so every caller chooses a parent and whether to
   * attach. With attachToParent true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null. The return at its end is the only exit that
    // skips the throw.
    missingId: {
      id = R.id.albumContainer;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view of another class under this ID throws ClassCastException here, not the
      // missing-view error.
      LinearLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = R.id.albumFirstImage;
      AppCompatImageView ivFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstImage == null) {
        break missingId;
      }

      id = R.id.albumExtraImagesSpacer;
      View extraImagesSpacer = ViewBindings.findChildViewById(rootView, id);
      if (extraImagesSpacer == null) {
        break missingId;
      }

      id = R.id.albumExtraImagesLayout;
      LinearLayout extraImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraImagesLayout == null) {
        break missingId;
      }

      id = R.id.albumSecondImage;
      AppCompatImageView ivSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondImage == null) {
        break missingId;
      }

      id = R.id.albumThirdImage;
      AppCompatImageView ivThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdImage == null) {
        break missingId;
      }

      id = R.id.albumFourthImage;
      AppCompatImageView ivFourthImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthImage == null) {
        break missingId;
      }

      id = R.id.albumMoreCountOverlay;
      FrameLayout moreCountOverlay = ViewBindings.findChildViewById(rootView, id);
      if (moreCountOverlay == null) {
        break missingId;
      }

      // Example: if albumMoreCount is absent, id holds albumMoreCount when the break runs, so the
      // message names it. albumName, albumSelectedOverlay and albumSelectIcon are then never
      // checked.
      id = R.id.albumMoreCount;
      AppCompatTextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      id = R.id.albumName;
      AppCompatTextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.albumSelectedOverlay;
      View selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      // albumSelectIcon is the twelfth and last lookup.
      id = R.id.albumSelectIcon;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all twelve lookups succeed. A complete layout
      // with another root class therefore fails here with ClassCastException.
      return new AlbumItemBinding((FrameLayout) rootView, albumContainer, ivFirstImage,
          extraImagesSpacer, extraImagesLayout, ivSecondImage, ivThirdImage, ivFourthImage,
          moreCountOverlay, tvMoreCount, tvAlbumName, selectedOverlay, ivSelect);
    }
    // getResourceName turns id into a package:type/entry name. The thrown type is
    // NullPointerException, so a caller that catches only other exception types will not stop it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
