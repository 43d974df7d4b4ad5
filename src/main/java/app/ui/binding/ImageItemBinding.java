/*
 * Wraps the image_item view tree and exposes its seven child views as final fields. inflate builds
 * the tree and passes it to bind. bind fills the constructor through the required helper, one
 * lookup per field, and throws naming the id of the first view that is absent. The checks run as
 * constructor arguments rather than in a labelled block.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Binding for image_item, one tile of an image grid: the picture, its selection tick and overlay,
 * the video badge with the duration, and the favourite control. Every field is non-null once bind
 * returns.
 */
public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull public final AppCompatImageView imageView;
  @NonNull public final View selectedOverlay;
  @NonNull public final AppCompatImageView selectIcon;
  @NonNull public final LinearLayout videoLayout;
  @NonNull public final AppCompatTextView durationText;
  @NonNull public final LinearLayout favouriteLayout;
  @NonNull public final AppCompatImageView favouriteIcon;

  private ImageItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull View selectedOverlay, @NonNull AppCompatImageView selectIcon,
      @NonNull LinearLayout videoLayout, @NonNull AppCompatTextView durationText,
      @NonNull LinearLayout favouriteLayout, @NonNull AppCompatImageView favouriteIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectedOverlay = selectedOverlay;
    this.selectIcon = selectIcon;
    this.videoLayout = videoLayout;
    this.durationText = durationText;
    this.favouriteLayout = favouriteLayout;
    this.favouriteIcon = favouriteIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root gets layout params from parent. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Java evaluates the cast first and then the arguments left to right. A root that is not a
    // RelativeLayout therefore fails before any lookup, and among missing views imageView is
    // reported first and favouriteIcon last.
    return new ImageItemBinding((RelativeLayout) rootView,
        required(rootView, R.id.imageView), required(rootView, R.id.selectedOverlay),
        required(rootView, R.id.selectIcon), required(rootView, R.id.videoLayout),
        required(rootView, R.id.durationText), required(rootView, R.id.favouriteLayout),
        required(rootView, R.id.favouriteIcon));
  }

  /** The view with [id] below [rootView]; a missing one fails naming its id. */
  @NonNull
  private static <T extends View> T required(@NonNull View rootView, int id) {
    // T is inferred from the constructor parameter each call feeds. A view of another class under
    // that id therefore raises ClassCastException at the call in bind, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
