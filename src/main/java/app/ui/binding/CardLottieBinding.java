/*
 * Binds a card layout whose CardView root contains a FrameLayout and a Lottie animation view. Both
 * inflate and bind end in the same lookup sequence: the frame is found first, then the animation
 * view. The binding is built only once both are present; otherwise the last id tried is turned
 * into a resource name for the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import resources.LayoutIds;
import resources.ViewIds;

public final class CardLottieBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final FrameLayout flNativeAd;

  @NonNull public final LottieAnimationView lottieView;

  private CardLottieBinding(@NonNull CardView rootView, @NonNull FrameLayout flNativeAd,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.flNativeAd = flNativeAd;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets the parent's layout
    // parameters apply while the binding, not the inflater, controls attachment. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.cardLottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLottieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    missingId: {
      id = ViewIds.lottieFrame;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = ViewIds.cardLottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new CardLottieBinding((CardView) rootView, flNativeAd, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
