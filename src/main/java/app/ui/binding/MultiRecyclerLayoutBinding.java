/*
 * Maps a large view tree into public final fields: three CustomRecyclerViews, two BlurViews, a
 * LottieAnimationView, and many image, text and linear layouts. inflate builds the tree from the
 * layout resource ResourceIdsF.resourceIdFg and passes its root to bind. bind resolves 37 children
 * by ResourceIdsE ids in a fixed order. Three of those children are include roots, handed on to
 * LayoutRecyclerEmptyviewBinding.bind, SingleViewBinding.bind and ToolbarBinding.bind. A binding
 * is built only when every lookup succeeds; otherwise bind throws a NullPointerException naming
 * the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import app.ids.ResourceIdsE;
import app.ids.ResourceIdsF;

import eightbitlab.com.blurview.BlurView;

public final class MultiRecyclerLayoutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, held as a RelativeLayout for getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Bound from ResourceIdsE.resourceIdEk, the first id bind checks.
   */
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding built from the include root at ResourceIdsE.resourceIdEa0, not the view itself.
   */
  public final LayoutRecyclerEmptyviewBinding emptyViewBinding;

  /**
   * imageView1 through imageView6 come, in order, from resourceIdEt0, resourceIdEw0,
   * resourceIdEh1, resourceIdEw1, resourceIdEI1 and resourceIdEK1 in ResourceIdsE.
   */
  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final AppCompatImageView imageView3;

  public final AppCompatImageView imageView4;

  public final AppCompatImageView imageView5;

  public final AppCompatImageView imageView6;

  /**
   * linearLayout1 through linearLayout12 come from the ResourceIdsE constants running from
   * resourceIdEl2 to resourceIdEt3, in the order bind lists them.
   */
  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final LinearLayout linearLayout8;

  public final LinearLayout linearLayout9;

  public final LinearLayout linearLayout10;

  public final LinearLayout linearLayout11;

  public final LinearLayout linearLayout12;

  /**
   * Bound from resourceIdEB3, looked up right after the last linear layout.
   */
  public final LottieAnimationView lottieView;

  /**
   * Nested SingleViewBinding for the include root at resourceIdEG3; SingleViewBinding.bind
   * resolves its children, not this class.
   */
  public final SingleViewBinding includedBinding1;

  /**
   * The three recyclers come from resourceIdEo4, resourceIdEs4 and resourceIdEu4, in that order.
   */
  public final CustomRecyclerView recyclerView1;

  public final CustomRecyclerView recyclerView2;

  public final CustomRecyclerView recyclerView3;

  /**
   * Nested ToolbarBinding built from the include root at resourceIdEK4.
   */
  public final ToolbarBinding includedBinding2;

  /**
   * blurView1 and blurView2 come from resourceIdEN4 and resourceIdEO4.
   */
  public final BlurView blurView1;

  public final BlurView blurView2;

  /**
   * textView1 through textView8 come from resourceIdEl5, resourceIdEm5, resourceIdEE5,
   * resourceIdEl6, resourceIdEA6, resourceIdEY6, resourceIdEg7 and resourceIdEi7.
   */
  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public final AppCompatTextView textView5;

  public final AppCompatTextView textView6;

  public final AppCompatTextView textView7;

  public final AppCompatTextView textView8;

  /**
   * Typed as plain View, so any view class found under resourceIdEV7 is accepted without a cast
   * failure.
   */
  public final View separatorView;

  /**
   * Private, so instances come only from bind, which passes each view only after it has been
   * null-checked.
   */
  private MultiRecyclerLayoutBinding(RelativeLayout rootView, ConstraintLayout constraintLayout,
      LayoutRecyclerEmptyviewBinding emptyViewBinding, AppCompatImageView imageView1,
      AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
      AppCompatImageView imageView5, AppCompatImageView imageView6, LinearLayout linearLayout1,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7,
      LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10,
      LinearLayout linearLayout11, LinearLayout linearLayout12, LottieAnimationView lottieView,
      SingleViewBinding includedBinding1, CustomRecyclerView recyclerView1,
      CustomRecyclerView recyclerView2, CustomRecyclerView recyclerView3,
      ToolbarBinding includedBinding2, BlurView blurView1, BlurView blurView2,
      AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3,
      AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6,
      AppCompatTextView textView7, AppCompatTextView textView8, View separatorView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emptyViewBinding = emptyViewBinding;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.lottieView = lottieView;
    this.includedBinding1 = includedBinding1;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.includedBinding2 = includedBinding2;
    this.blurView1 = blurView1;
    this.blurView2 = blurView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.separatorView = separatorView;
  }

  /**
   * Returns the root given to bind; the RelativeLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the XML root's layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back for bind. Layout
    // params are still derived from parent when one is given.
    @NonNull View root = inflater.inflate(ResourceIdsF.resourceIdFg, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiRecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Left as soon as a required view is missing; id then names that view.
    missingId: {
      // id is overwritten before each lookup, so at any break it matches the view that was just
      // tested.
      id = ResourceIdsE.resourceIdEk;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEa0;
      View emptyViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBinding == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never gets null. Anything it throws
      // escapes directly, without the missingId message.
      LayoutRecyclerEmptyviewBinding binding_emptyViewBinding = LayoutRecyclerEmptyviewBinding.bind(emptyViewBinding);
      id = ResourceIdsE.resourceIdEt0;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEw0;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEh1;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEw1;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEI1;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEK1;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEl2;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEo2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEt2;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEy2;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdED2;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEP2;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEQ2;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdER2;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEV2;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEc3;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEq3;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEt3;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEB3;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEG3;
      View includedBinding1 = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding1 == null) {
        break missingId;
      }
      // Same include handling as emptyView: the root at resourceIdEG3 is verified first, then
      // bound as a SingleViewBinding.
      SingleViewBinding binding_includedBinding1 = SingleViewBinding.bind(includedBinding1);
      id = ResourceIdsE.resourceIdEo4;
      CustomRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEs4;
      CustomRecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEu4;
      CustomRecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEK4;
      View includedBinding2 = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding2 == null) {
        break missingId;
      }
      // The toolbar include root is bound only after the three recycler lookups succeed, so a
      // missing recycler is reported before any toolbar problem.
      ToolbarBinding binding_includedBinding2 = ToolbarBinding.bind(includedBinding2);
      id = ResourceIdsE.resourceIdEN4;
      BlurView blurView1 = ViewBindings.findChildViewById(rootView, id);
      if (blurView1 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEO4;
      BlurView blurView2 = ViewBindings.findChildViewById(rootView, id);
      if (blurView2 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEl5;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEm5;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEE5;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEl6;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEA6;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEY6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEg7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEi7;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }
      id = ResourceIdsE.resourceIdEV7;
      // The last of the 37 lookups; passing it means every field argument below is non-null.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class throws
      // ClassCastException even though all children were found.
      return new MultiRecyclerLayoutBinding((RelativeLayout) rootView, constraintLayout,
          binding_emptyViewBinding, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6,
          linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12,
          lottieView, binding_includedBinding1, recyclerView1, recyclerView2, recyclerView3,
          binding_includedBinding2, blurView1, blurView2, textView1, textView2, textView3, textView4,
          textView5, textView6, textView7, textView8, separatorView);
    }
    // Example: if resourceIdEu4 is absent, the first 24 lookups succeeded and id holds
    // ResourceIdsE.resourceIdEu4. The message then carries that id's resource name, and the nested
    // bindings built earlier are discarded with the other locals.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
