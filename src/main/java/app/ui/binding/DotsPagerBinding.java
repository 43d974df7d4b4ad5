/*
 * Binds a pager layout whose ConstraintLayout root holds a dots indicator, a panel with a title, a
 * ViewPager and four preview actions: edit, album, hide and favourite. Callers either use inflate,
 * which creates the view and hands it to bind, or call bind on a view they already have. bind
 * looks up each child by ID beneath the given view and throws if a required one is absent, so
 * every public field of a returned binding is non-null. The fields are final and are set once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.ids.ResourceIdsE;
import app.ids.ResourceIdsF;

public final class DotsPagerBinding implements ViewBinding {
  @NonNull
  public final DotsIndicator indicator;
  
  @NonNull
  public final LinearLayout panel;
  
  @NonNull
  public final AppCompatTextView title;
  
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatTextView editButton;

  @NonNull
  public final AppCompatTextView albumButton;

  @NonNull
  public final AppCompatTextView hideButton;

  @NonNull
  public final AppCompatImageView favouriteButton;
  
  @NonNull
  private final ConstraintLayout root;
  
  private DotsPagerBinding(@NonNull ConstraintLayout paramConstraintLayout, @NonNull DotsIndicator paramDotsIndicator, @NonNull LinearLayout paramLinearLayout, @NonNull AppCompatTextView paramAppCompatTextView, @NonNull ViewPager paramViewPager, @NonNull AppCompatTextView editButton, @NonNull AppCompatTextView albumButton, @NonNull AppCompatTextView hideButton, @NonNull AppCompatImageView favouriteButton) {
    this.root = paramConstraintLayout;
    this.indicator = paramDotsIndicator;
    this.panel = paramLinearLayout;
    this.title = paramAppCompatTextView;
    this.pager = paramViewPager;
    this.editButton = editButton;
    this.albumButton = albumButton;
    this.hideButton = hideButton;
    this.favouriteButton = favouriteButton;
  }
  
  @NonNull
  public static DotsPagerBinding bind(@NonNull View paramView) {
    // k always holds the ID of the lookup tried last, so when a lookup fails the exception at the
    // end can name that resource.
    int k;
    k = ResourceIdsE.dotsIndicator;
    DotsIndicator dotsIndicator = (DotsIndicator)ViewBindings.findChildViewById(paramView, k);
    // The first four lookups nest, so the first missing view ends the chain and leaves its own ID
    // in k.
    if (dotsIndicator != null) {
      k = ResourceIdsE.pagerPanel;
      LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
      if (linearLayout != null) {
        k = ResourceIdsE.pagerTitle;
        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
        if (appCompatTextView != null) {
          k = ResourceIdsE.viewPager;
          ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(paramView, k);
          if (viewPager != null) {
            // The panel's actions, which the full-screen preview shows.
            k = ResourceIdsE.previewEditButton;
            // These four lookups run one after another before any null check. If any of them is
            // missing, k holds the favourite button's ID, and the exception names that ID.
            AppCompatTextView editButton = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
            k = ResourceIdsE.previewAlbumButton;
            AppCompatTextView albumButton = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
            k = ResourceIdsE.previewHideButton;
            AppCompatTextView hideButton = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
            k = ResourceIdsE.previewFavouriteButton;
            AppCompatImageView favouriteButton = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
            // The root must be a ConstraintLayout. It is cast only after all lookups succeed.
            if (editButton != null && albumButton != null && hideButton != null && favouriteButton != null)
              return new DotsPagerBinding((ConstraintLayout)paramView, dotsIndicator, linearLayout, appCompatTextView, viewPager, editButton, albumButton, hideButton, favouriteButton);
          }
        } 
      } 
    } 
    // Every failed lookup falls through to here; getResourceName turns the ID in k into its
    // package-qualified name for the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(k)));
  }
  
  @NonNull
  public static DotsPagerBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // The view is inflated with attachToRoot false, so the parent only supplies layout params. It
    // is attached by hand below when paramBoolean is true, and in that case paramViewGroup must
    // not be null.
    View view = paramLayoutInflater.inflate(ResourceIdsF.dotsPager, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
