/*
 * Wraps the header_date view tree and exposes its date text and check icon as final fields.
 * inflate builds the tree for a parent and passes it to bind. bind looks up the two views by id
 * and either returns a filled binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the header_date layout: a date of the gallery grid and its select-all check.
 */
public final class HeaderDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView checkIcon;

  private HeaderDateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatImageView checkIcon) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The root is added to it just when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id at the
    // missing view. The text is looked up before the icon.
    missingId: {
      id = R.id.headerDateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.headerCheckIcon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      return new HeaderDateBinding((RelativeLayout) rootView, dateText, checkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
