/*
 * Gives typed access to the video crop layout's views. inflate builds LayoutIds.videoCrop and
 * passes the root to bind. bind locates a CropVideoView, four images, two linear layouts, an inner
 * RelativeLayout, a seek bar, the included controls and one label, and stores them through the
 * private constructor. bind checks them in that order, and the first missing ID ends it with a
 * NullPointerException naming that ID. Otherwise every field refers to a view found under the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.jalsavan.advancesecuregallery.videocrop.cropview.window.CropVideoView;

public final class VideoCropBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to RelativeLayout and returned unchanged by getRoot.
   */
  private final RelativeLayout root;

  /**
   * The view under ViewIds.cropVideoView must be a CropVideoView or a subclass. Any other class
   * throws ClassCastException at lookup instead of being treated as missing.
   */
  public final CropVideoView cropVideoView;

  public final AppCompatImageView imagePrimary;

  public final AppCompatImageView imageSecondary;

  public final AppCompatImageView imageTertiary;

  public final AppCompatImageView imageQuaternary;

  public final LinearLayout linearPrimary;

  public final LinearLayout linearSecondary;

  /**
   * A second RelativeLayout found inside root, distinct from root itself, since findChildViewById
   * never returns the view it searches from.
   */
  public final RelativeLayout relativeContainer;

  public final AppCompatSeekBar seekBar;

  public final ToolbarBinding includedControls;

  public final AppCompatTextView label1;

  /**
   * Only stores references. bind's final call must pass its arguments in this order, because the
   * four image parameters share a type and a swap would still compile.
   */
  private VideoCropBinding(RelativeLayout root, CropVideoView cropVideoView,
      AppCompatImageView imagePrimary, AppCompatImageView imageSecondary,
      AppCompatImageView imageTertiary, AppCompatImageView imageQuaternary,
      LinearLayout linearPrimary, LinearLayout linearSecondary, RelativeLayout relativeContainer,
      AppCompatSeekBar seekBar, ToolbarBinding includedControls, AppCompatTextView label1) {
    this.root = root;
    this.cropVideoView = cropVideoView;
    this.imagePrimary = imagePrimary;
    this.imageSecondary = imageSecondary;
    this.imageTertiary = imageTertiary;
    this.imageQuaternary = imageQuaternary;
    this.linearPrimary = linearPrimary;
    this.linearSecondary = linearSecondary;
    this.relativeContainer = relativeContainer;
    this.seekBar = seekBar;
    this.includedControls = includedControls;
    this.label1 = label1;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static VideoCropBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static VideoCropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the root itself comes back. The explicit addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.videoCrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * view must be a RelativeLayout whose descendants carry every ID looked up below.
   */
  public static VideoCropBinding bind(View view) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so if this view and any later one are both missing, the message names
      // ViewIds.cropVideoView.
      id = ViewIds.cropVideoView;
      CropVideoView cropVideoView = ViewBindings.findChildViewById(view, id);
      if (cropVideoView == null) {
        break missingId;
      }

      id = ViewIds.videoCropImagePrimary;
      AppCompatImageView imagePrimary = ViewBindings.findChildViewById(view, id);
      if (imagePrimary == null) {
        break missingId;
      }

      id = ViewIds.videoCropImageSecondary;
      AppCompatImageView imageSecondary = ViewBindings.findChildViewById(view, id);
      if (imageSecondary == null) {
        break missingId;
      }

      id = ViewIds.videoCropImageTertiary;
      AppCompatImageView imageTertiary = ViewBindings.findChildViewById(view, id);
      if (imageTertiary == null) {
        break missingId;
      }

      id = ViewIds.videoCropImageQuaternary;
      AppCompatImageView imageQuaternary = ViewBindings.findChildViewById(view, id);
      if (imageQuaternary == null) {
        break missingId;
      }

      id = ViewIds.videoCropLinearPrimary;
      LinearLayout linearPrimary = ViewBindings.findChildViewById(view, id);
      if (linearPrimary == null) {
        break missingId;
      }

      id = ViewIds.videoCropLinearSecondary;
      LinearLayout linearSecondary = ViewBindings.findChildViewById(view, id);
      if (linearSecondary == null) {
        break missingId;
      }

      id = ViewIds.videoCropRelativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = ViewIds.videoCropSeekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(view, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.includedControls;
      // Fetched as a plain View because it becomes a nested binding. The same
      // ViewIds.includedControls constant is used by the other bindings in this package.
      View includedControls = ViewBindings.findChildViewById(view, id);
      if (includedControls == null) {
        break missingId;
      }
      // Runs only after the included view is found, so an absent include is reported by this ID.
      ToolbarBinding binding_includedControls = ToolbarBinding.bind(includedControls);

      id = ViewIds.videoCropLabel1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // class would surface.
      return new VideoCropBinding((RelativeLayout) view, cropVideoView, imagePrimary, imageSecondary,
          imageTertiary, imageQuaternary, linearPrimary, linearSecondary, relativeContainer,
          seekBar, binding_includedControls, label1);
    }
    // Reached only through a break. getResourceName turns the int ID left by the failed lookup
    // into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
