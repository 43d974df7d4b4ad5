/*
 * Wraps the rate_play_store_dialog view tree and exposes its two buttons as final fields. The
 * inflate overloads build the tree and pass it to bind. bind looks up each button by id and either
 * returns a filled binding or throws, naming the first missing id. No click handling is set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the rate_play_store_dialog layout: storeButton opens the store page, closeButton
 * closes the dialog.
 */
public final class RatePlayStoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton storeButton;

  private RatePlayStoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull AppCompatButton storeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.storeButton = storeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlayStoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlayStoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_play_store_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlayStoreDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      // closeButton is searched before storeButton, so with both absent the message names
      // closeButton. A found view of a class other than AppCompatButton throws ClassCastException
      // on assignment.
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.storeButton;
      AppCompatButton storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      return new RatePlayStoreDialogBinding((LinearLayout) rootView, closeButton, storeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
