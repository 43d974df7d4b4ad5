/*
 * Binds a full-screen layout rooted in a RelativeLayout, collecting its containers, animation,
 * list, blur and text views plus two included sub-layouts into one holder. The one-argument
 * inflate inflates without a parent and then follows the same path as the three-argument form into
 * bind. bind checks eleven ids in a fixed order. Two of them refer to included layouts, whose
 * found roots are passed to SingleViewBinding.bind and ToolbarBinding.bind, and the resulting
 * nested bindings are stored in place of raw views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.view.CustomRecyclerView;

import eightbitlab.com.blurview.BlurView;

import resources.LayoutIds;
import resources.ViewIds;

public final class ScreenLayoutBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ConstraintLayout constraintContainer;

  @NonNull public final LinearLayout linearLayoutFirst;

  @NonNull public final LinearLayout linearLayoutSecond;

  @NonNull public final LinearLayout linearLayoutThird;

  @NonNull public final LinearLayout linearLayoutFourth;

  @NonNull public final LottieAnimationView lottieView;

  /**
   * Holds the nested binding for the included layout rather than its root view; that layout's own
   * views are reached through this object.
   */
  @NonNull public final SingleViewBinding includedLayoutOne;

  @NonNull public final CustomRecyclerView recyclerView;

  /**
   * Like includedLayoutOne, this is a nested binding built from the view found under
   * screenToolbar.
   */
  @NonNull public final ToolbarBinding includedLayoutTwo;

  @NonNull public final BlurView blurView;

  @NonNull public final AppCompatTextView textView;

  private ScreenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull LinearLayout linearLayoutFirst,
      @NonNull LinearLayout linearLayoutSecond, @NonNull LinearLayout linearLayoutThird,
      @NonNull LinearLayout linearLayoutFourth, @NonNull LottieAnimationView lottieView,
      @NonNull SingleViewBinding includedLayoutOne, @NonNull CustomRecyclerView recyclerView,
      @NonNull ToolbarBinding includedLayoutTwo, @NonNull BlurView blurView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.linearLayoutThird = linearLayoutThird;
    this.linearLayoutFourth = linearLayoutFourth;
    this.lottieView = lottieView;
    this.includedLayoutOne = includedLayoutOne;
    this.recyclerView = recyclerView;
    this.includedLayoutTwo = includedLayoutTwo;
    this.blurView = blurView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(LayoutIds.screenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // The eleven lookups run top to bottom and stop at the first absence, so when both
    // screenLottie and screenText are missing, the message names screenLottie.
    missingId: {
      id = ViewIds.screenContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ViewIds.screenLinearFirst;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = ViewIds.screenLinearSecond;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = ViewIds.screenLinearThird;
      LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThird == null) {
        break missingId;
      }

      id = ViewIds.screenLinearFourth;
      LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFourth == null) {
        break missingId;
      }

      id = ViewIds.screenLottie;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.screenSingleView;
      // The included layout is found as a plain View because only its root is needed here; its
      // children are resolved by SingleViewBinding.bind in the next step.
      View includedLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutOne == null) {
        break missingId;
      }
      // This nested bind runs before the recycler, toolbar, blur and text ids are checked, so the
      // work for the first included layout comes before those later lookups.
      SingleViewBinding binding_includedLayoutOne = SingleViewBinding.bind(includedLayoutOne);

      id = ViewIds.screenRecycler;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.screenToolbar;
      View includedLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutTwo == null) {
        break missingId;
      }
      // Same pattern as the first included layout: the found root is handed to
      // ToolbarBinding.bind, and only the resulting binding is kept.
      ToolbarBinding binding_includedLayoutTwo = ToolbarBinding.bind(includedLayoutTwo);

      id = ViewIds.screenBlur;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = ViewIds.screenText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the included views, which is why those
      // locals carry the binding_ prefix here.
      return new ScreenLayoutBinding((RelativeLayout) rootView, constraintContainer,
          linearLayoutFirst, linearLayoutSecond, linearLayoutThird, linearLayoutFourth, lottieView,
          binding_includedLayoutOne, recyclerView, binding_includedLayoutTwo, blurView, textView);
    }
    // id holds whichever of the eleven ids was last assigned before the break, which gives the
    // name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
