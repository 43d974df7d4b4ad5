/*
 * Inflates activity_image_saved_preview, or binds an existing tree of it. bind resolves one
 * AppCompatImageView, four LinearLayouts, a RelativeLayout and an included toolbar by R.id.
 * inflate always finishes through bind. bind checks each id in order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Binding for activity_image_saved_preview. It holds a nested ToolbarBinding
 * for the view under savedPreviewToolbar alongside its own views. Every field is non-null once bind
 * returns.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView imageView;

  /**
   * linearLayout1 to linearLayout3 come from savedPreviewUseAsButton, savedPreviewGalleryButton
   * and savedPreviewImageFrame, in that order.
   */
  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final RelativeLayout relativeLayout;

  public final ToolbarBinding includedBinding;

  /**
   * Bound from R.id.savedPreviewButtons, the last lookup, which happens after the toolbar include
   * is bound.
   */
  public final LinearLayout linearLayout4;

  private ToolbarLayoutBinding(RelativeLayout rootView, AppCompatImageView imageView,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      RelativeLayout relativeLayout, ToolbarBinding includedBinding, LinearLayout linearLayout4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.relativeLayout = relativeLayout;
    this.includedBinding = includedBinding;
    this.linearLayout4 = linearLayout4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the XML root's layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root comes back for bind, while parent, if given,
    // still supplies layout params.
    @NonNull View root = inflater.inflate(R.layout.activity_image_saved_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Left as soon as a required view is missing; id then names that view.
    missingId: {
      id = R.id.savedPreviewImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.savedPreviewUseAsButton;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }
      id = R.id.savedPreviewGalleryButton;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }
      id = R.id.savedPreviewImageFrame;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }
      id = R.id.savedPreviewImageLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }
      // The include root is null-checked before ToolbarBinding.bind, so that call never receives
      // null.
      id = R.id.savedPreviewToolbar;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws propagates directly, without the missingId message.
      ToolbarBinding binding_includedBinding = ToolbarBinding.bind(includedBinding);
      id = R.id.savedPreviewButtons;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, imageView, linearLayout1,
          linearLayout2, linearLayout3, relativeLayout, binding_includedBinding, linearLayout4);
    }
    // Example: if savedPreviewImageLayout is missing, the first four lookups succeeded and id is
    // R.id.savedPreviewImageLayout when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
