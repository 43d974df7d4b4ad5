/*
 * Binds the view tree inflated from LayoutIds.drawerMain to typed fields, so callers reach its
 * children without doing their own id lookups. Both inflate methods build the tree and pass its
 * root to bind. bind finds every required child under that root, in a fixed order. It wraps the
 * header, content and toolbar includes in their own bindings and then builds the instance. If a
 * required child is absent, bind throws a NullPointerException that names the first id it could
 * not find. After construction the object only holds references, so its fields always point at the
 * live views, and nothing in this class reassigns them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.module.view.CustomRecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.jalsavan.advancesecuregallery.utils.view.AdvanceDrawerLayout;

import ids.LayoutIds;
import ids.ViewIds;

/**
 * Instances come only from bind, because the constructor is private; every field is final and
 * non-null, so a built binding always holds each view.
 */
public final class DrawerMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes this same object to drawer as well,
   * so the two fields refer to one view.
   */
  @NonNull
  private final AdvanceDrawerLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Not found by a lookup: bind casts the root itself, so this is rootView exposed under a public
   * name.
   */
  @NonNull
  public final AdvanceDrawerLayout drawer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  @NonNull
  public final LinearLayout sectionThreeLayout;

  @NonNull
  public final LinearLayout sectionFourLayout;

  @NonNull
  public final LinearLayout sectionFiveLayout;

  /**
   * Built by CardGridLayoutBinding.bind from the view whose id is ViewIds.headerInclude, so its
   * own fields cover the children of that included layout.
   */
  @NonNull
  public final CardGridLayoutBinding headerBinding;

  @NonNull
  public final LinearLayout sectionSixLayout;

  @NonNull
  public final LinearLayout sectionSevenLayout;

  @NonNull
  public final LinearLayout sectionEightLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Built by SingleViewBinding.bind from the view whose id is ViewIds.contentInclude.
   */
  @NonNull
  public final SingleViewBinding contentBinding;

  @NonNull
  public final RelativeLayout rowOneLayout;

  @NonNull
  public final RelativeLayout rowTwoLayout;

  @NonNull
  public final RelativeLayout rowThreeLayout;

  @NonNull
  public final RelativeLayout rowFourLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Built by ToolbarBinding.bind from the view whose id is ViewIds.toolbarInclude; that bind
   * throws if any toolbar child is missing, so the include must carry the full toolbar layout.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Looked up by ViewIds.drawerTitleText, so it is a different view from toolbarBinding.titleText
   * inside the included toolbar.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  /** The collage maker's and the DP maker's rows: the gallery as their photo picker. */
  @NonNull
  public final LinearLayout sectionNineLayout;

  /**
   * bind looks this up right after sectionNineLayout and before sectionFiveLayout, but it is the
   * last constructor argument; the lookup and the argument position have to stay matched when
   * views are added.
   */
  @NonNull
  public final LinearLayout sectionTenLayout;

  /**
   * Receives every view that bind has already resolved; the parameter order matches the single
   * call at the end of bind, so adding a view means adding a parameter, an assignment, a lookup
   * and an argument in the same slot.
   */
  private DrawerMainBinding(@NonNull AdvanceDrawerLayout rootView, @NonNull CardView cardView,
      @NonNull AdvanceDrawerLayout drawer, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout sectionOneLayout, @NonNull LinearLayout sectionTwoLayout,
      @NonNull LinearLayout sectionThreeLayout, @NonNull LinearLayout sectionFourLayout,
      @NonNull LinearLayout sectionFiveLayout, @NonNull CardGridLayoutBinding headerBinding,
      @NonNull LinearLayout sectionSixLayout, @NonNull LinearLayout sectionSevenLayout,
      @NonNull LinearLayout sectionEightLayout, @NonNull NavigationView navigationView,
      @NonNull SingleViewBinding contentBinding, @NonNull RelativeLayout rowOneLayout,
      @NonNull RelativeLayout rowTwoLayout, @NonNull RelativeLayout rowThreeLayout,
      @NonNull RelativeLayout rowFourLayout, @NonNull CustomRecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager2 pager,
      @NonNull LinearLayout sectionNineLayout, @NonNull LinearLayout sectionTenLayout) {
    // Assignment order has no effect: each final field is set exactly once before the constructor
    // returns.
    this.sectionNineLayout = sectionNineLayout;
    this.sectionTenLayout = sectionTenLayout;
    this.rootView = rootView;
    this.cardView = cardView;
    this.drawer = drawer;
    this.headerLayout = headerLayout;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoLayout = sectionTwoLayout;
    this.sectionThreeLayout = sectionThreeLayout;
    this.sectionFourLayout = sectionFourLayout;
    this.sectionFiveLayout = sectionFiveLayout;
    this.headerBinding = headerBinding;
    this.sectionSixLayout = sectionSixLayout;
    this.sectionSevenLayout = sectionSevenLayout;
    this.sectionEightLayout = sectionEightLayout;
    this.navigationView = navigationView;
    this.contentBinding = contentBinding;
    this.rowOneLayout = rowOneLayout;
    this.rowTwoLayout = rowTwoLayout;
    this.rowThreeLayout = rowThreeLayout;
    this.rowFourLayout = rowFourLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public AdvanceDrawerLayout getRoot() {
    // Returns the root that bind received, typed as AdvanceDrawerLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's layout params come from the XML alone,
    // and the caller has to add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater create layout params for the
    // parent's type while leaving attachment to the step below.
    View root = inflater.inflate(LayoutIds.drawerMain, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be an AdvanceDrawerLayout, or the casts below throw
   * ClassCastException; a root of the right type that lacks a child fails instead with the
   * NullPointerException naming the id.
   */
  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and is reported below.
    int id;
    // A full pass returns from inside this block, so the code after it runs only after a break,
    // with id still holding the lookup that failed.
    missingId: {
      id = ViewIds.cardView;
      // findChildViewById searches the views below rootView; a null here means no descendant
      // carries this id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Cast rather than looked up because the drawer is the root itself; it comes after the
      // cardView check, so a wrongly typed root that also lacks cardView reports that id before
      // this cast can throw.
      AdvanceDrawerLayout drawer = (AdvanceDrawerLayout) rootView;

      id = ViewIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionOneLayout;
      LinearLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionTwoLayout;
      LinearLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionThreeLayout;
      LinearLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionThreeLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionFourLayout;
      LinearLayout sectionFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFourLayout == null) {
        break missingId;
      }

      // sectionNineLayout and sectionTenLayout are checked here, between sections four and five,
      // so when several views are missing the reported id follows this lookup order, not the field
      // order.
      id = ViewIds.sectionNineLayout;
      LinearLayout sectionNineLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionNineLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionTenLayout;
      LinearLayout sectionTenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTenLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionFiveLayout;
      LinearLayout sectionFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFiveLayout == null) {
        break missingId;
      }

      id = ViewIds.headerInclude;
      // An include is found as a plain View by its include id and then handed to that layout's own
      // binding.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so if it throws, its failure surfaces
      // ahead of any later missing id in this layout.
      CardGridLayoutBinding binding_headerBinding = CardGridLayoutBinding.bind(headerBinding);

      id = ViewIds.sectionSixLayout;
      LinearLayout sectionSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSixLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionSevenLayout;
      LinearLayout sectionSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionSevenLayout == null) {
        break missingId;
      }

      id = ViewIds.sectionEightLayout;
      LinearLayout sectionEightLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionEightLayout == null) {
        break missingId;
      }

      id = ViewIds.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = ViewIds.contentInclude;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      SingleViewBinding binding_contentBinding = SingleViewBinding.bind(contentBinding);

      id = ViewIds.rowOneLayout;
      RelativeLayout rowOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowOneLayout == null) {
        break missingId;
      }

      id = ViewIds.rowTwoLayout;
      RelativeLayout rowTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = ViewIds.rowThreeLayout;
      RelativeLayout rowThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      id = ViewIds.rowFourLayout;
      RelativeLayout rowFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowFourLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbarInclude;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // ToolbarBinding.bind throws its own NullPointerException naming a toolbar child's id, so a
      // gap inside the include is reported before titleText and pager are even checked.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = ViewIds.drawerTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is passed twice, once cast directly and once through the drawer variable; both
      // are the same object.
      return new DrawerMainBinding((AdvanceDrawerLayout) rootView, cardView, drawer, headerLayout,
          sectionOneLayout, sectionTwoLayout, sectionThreeLayout, sectionFourLayout,
          sectionFiveLayout, binding_headerBinding, sectionSixLayout, sectionSevenLayout,
          sectionEightLayout, navigationView, binding_contentBinding, rowOneLayout, rowTwoLayout,
          rowThreeLayout, rowFourLayout, recyclerView, scrollView, binding_toolbarBinding,
          titleText, pager, sectionNineLayout, sectionTenLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message; for
    // example, a missing view pager reports the name of ViewIds.viewPager. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance exists unless every lookup succeeded, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
