/*
 * Turns the empty_state_layout view tree into typed fields. inflate creates the tree, optionally
 * adds it to a parent, and hands the root to bind, which resolves each child by R.id in a fixed
 * order. Two of the lookups, emptyView and savedPreviewToolbar, are include roots. bind
 * null-checks them and then passes them to LayoutRecyclerEmptyviewBinding.bind and
 * ToolbarBinding.bind, so those classes resolve their own children.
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
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import com.jalsavan.advancesecuregallery.R;

/**
 * Binding for empty_state_layout. bind checks every view before
 * constructing, so each public field of a returned binding is non-null.
 */
public final class EmptyStateLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout constraintLayout;

  /**
   * Holds the nested binding built from the view under R.id.emptyView, not that view itself.
   */
  public final LayoutRecyclerEmptyviewBinding emptyViewBinding;

  public final LinearLayout linearLayout1;

  /**
   * Looked up under R.id.linearLayout4, whereas the field linearLayout4 comes from
   * R.id.emptyStateLinearLayout4, so field numbers do not follow id names.
   */
  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LottieAnimationView lottieView;

  public final LinearLayout linearLayout4;

  public final CustomRecyclerView recyclerView;

  /**
   * Nested binding for the include root under R.id.savedPreviewToolbar.
   */
  public final ToolbarBinding includedBinding;

  public final AppCompatTextView textView1;

  public final AppCompatTextView textView2;

  private EmptyStateLayoutBinding(RelativeLayout rootView, ConstraintLayout constraintLayout,
      LayoutRecyclerEmptyviewBinding emptyViewBinding, LinearLayout linearLayout1,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LottieAnimationView lottieView,
      LinearLayout linearLayout4, CustomRecyclerView recyclerView, ToolbarBinding includedBinding,
      AppCompatTextView textView1, AppCompatTextView textView2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emptyViewBinding = emptyViewBinding;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.lottieView = lottieView;
    this.linearLayout4 = linearLayout4;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not applied and the root is
   * attached nowhere.
   */
  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root, which bind needs; attaching is done by hand right
    // after.
    @NonNull View root = inflater.inflate(R.layout.empty_state_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Left as soon as a required view is missing; id then names that view.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.emptyView;
      View emptyViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Anything it
      // throws propagates straight out of this method and bypasses the missingId message.
      LayoutRecyclerEmptyviewBinding binding_emptyViewBinding = LayoutRecyclerEmptyviewBinding.bind(emptyViewBinding);
      id = R.id.emptyStateLinearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }
      id = R.id.linearLayout4;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }
      id = R.id.emptyStateLinearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.emptyStateLinearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.savedPreviewToolbar;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Same pattern as emptyView: the include root is checked first, then bound as a
      // ToolbarBinding before the text view lookups resume.
      ToolbarBinding binding_includedBinding = ToolbarBinding.bind(includedBinding);
      id = R.id.emptyStateTextView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }
      id = R.id.emptyStateTextView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root class throws
      // ClassCastException here.
      return new EmptyStateLayoutBinding((RelativeLayout) rootView, constraintLayout,
          binding_emptyViewBinding, linearLayout1, linearLayout2, linearLayout3, lottieView,
          linearLayout4, recyclerView, binding_includedBinding, textView1, textView2);
    }
    // Example: if lottieView is missing, constraintLayout through emptyStateLinearLayout3 were
    // found, and id is R.id.lottieView when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
