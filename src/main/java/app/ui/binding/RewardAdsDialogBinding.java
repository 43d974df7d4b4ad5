/*
 * Wraps the reward_ads_dialog view tree and exposes its message text and three buttons as final
 * fields. Both inflate overloads build the tree and hand it to bind. bind looks up the four views
 * by id in a fixed order and either returns a binding with every field set or throws, naming the
 * first id not found. Because the constructor is private, no binding exists with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds the reward_ads_dialog layout: a message, and buttons to watch an ad (adsButton),
 * buy premium (buyButton) or close (closeButton).
 */
public final class RewardAdsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatButton adsButton;

  @NonNull
  public final AppCompatButton buyButton;

  @NonNull
  public final AppCompatButton closeButton;

  private RewardAdsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatButton adsButton,
      @NonNull AppCompatButton buyButton, @NonNull AppCompatButton closeButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.adsButton = adsButton;
    this.buyButton = buyButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets params for that container. It is
    // added by hand only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.reward_ads_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdsDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.adsButton;
      AppCompatButton adsButton = ViewBindings.findChildViewById(rootView, id);
      if (adsButton == null) {
        break missingId;
      }

      id = R.id.buyButton;
      AppCompatButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Looked up last, so it is named only when the message and both other buttons were found.
      // For instance, with adsButton and closeButton both absent, the break happens at adsButton
      // and closeButton is never searched.
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new RewardAdsDialogBinding((LinearLayout) rootView,
          messageText, adsButton, buyButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
