/*
 * Gives typed access to the views of the recycler layout. inflate builds LayoutIds.recyclerLayout
 * and passes its root to bind. bind finds a constraint container, six cards, a linear layout, an
 * included list, three CustomRecyclerViews, the included controls and five labels, then stores
 * them through the private constructor. Two of these lookups produce nested bindings instead of
 * views. The fixed lookup order stops at the first missing ID, so no instance is ever built with a
 * view left unfound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.common.module.view.CustomRecyclerView;

/**
 * Implements ViewBinding so getRoot can be used generically. The only way to obtain an instance is
 * through bind.
 */
public final class RecyclerLayoutBinding implements ViewBinding {

  /**
   * The view given to bind, cast to RelativeLayout and returned unchanged by getRoot.
   */
  private final RelativeLayout root;

  public final ConstraintLayout constraintContainer;

  public final CardView cardPrimary;

  public final CardView cardSecondary;

  public final CardView cardTertiary;

  public final CardView cardQuaternary;

  public final CardView cardQuinary;

  public final CardView cardSenary;

  public final LinearLayout linearPrimary;

  /**
   * Holds the binding that SingleViewBinding.bind built from the included list view, not the view
   * itself.
   */
  public final SingleViewBinding includedList;

  /**
   * Typed as CustomRecyclerView, so the view under this ID must be that class or a subclass, or
   * the lookup throws ClassCastException.
   */
  public final CustomRecyclerView recyclerPrimary;

  public final CustomRecyclerView recyclerSecondary;

  public final CustomRecyclerView recyclerTertiary;

  /**
   * Nested binding for the included controls, built by ToolbarBinding.bind from the view found
   * under ViewIds.includedControls.
   */
  public final ToolbarBinding includedControls;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  /**
   * Only stores references. The argument order in bind's final call must match these parameters,
   * because several share a type and a swap would still compile.
   */
  private RecyclerLayoutBinding(RelativeLayout root, ConstraintLayout constraintContainer,
      CardView cardPrimary, CardView cardSecondary, CardView cardTertiary, CardView cardQuaternary,
      CardView cardQuinary, CardView cardSenary, LinearLayout linearPrimary,
      SingleViewBinding includedList, CustomRecyclerView recyclerPrimary,
      CustomRecyclerView recyclerSecondary, CustomRecyclerView recyclerTertiary,
      ToolbarBinding includedControls, AppCompatTextView label1, AppCompatTextView label2,
      AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5) {
    this.root = root;
    this.constraintContainer = constraintContainer;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.cardTertiary = cardTertiary;
    this.cardQuaternary = cardQuaternary;
    this.cardQuinary = cardQuinary;
    this.cardSenary = cardSenary;
    this.linearPrimary = linearPrimary;
    this.includedList = includedList;
    this.recyclerPrimary = recyclerPrimary;
    this.recyclerSecondary = recyclerSecondary;
    this.recyclerTertiary = recyclerTertiary;
    this.includedControls = includedControls;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself. Attaching
    // happens separately below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires view to be a RelativeLayout whose descendants carry every ID below. The first missing
   * one ends the lookup.
   */
  public static RecyclerLayoutBinding bind(View view) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Uses the shared ViewIds.contentContainer constant and expects a ConstraintLayout under it,
      // while the sheet layout expects a LinearLayout under the same constant.
      id = ViewIds.contentContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(view, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutCardPrimary;
      CardView cardPrimary = ViewBindings.findChildViewById(view, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutCardSecondary;
      CardView cardSecondary = ViewBindings.findChildViewById(view, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutCardTertiary;
      CardView cardTertiary = ViewBindings.findChildViewById(view, id);
      if (cardTertiary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutCardQuaternary;
      CardView cardQuaternary = ViewBindings.findChildViewById(view, id);
      if (cardQuaternary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutCardQuinary;
      CardView cardQuinary = ViewBindings.findChildViewById(view, id);
      if (cardQuinary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutCardSenary;
      CardView cardSenary = ViewBindings.findChildViewById(view, id);
      if (cardSenary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutLinearPrimary;
      LinearLayout linearPrimary = ViewBindings.findChildViewById(view, id);
      if (linearPrimary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutIncludedList;
      // Fetched as a plain View so it can be turned into its nested binding. Without the null
      // check, a missing include would reach SingleViewBinding.bind instead of being reported by
      // this ID.
      View includedList = ViewBindings.findChildViewById(view, id);
      if (includedList == null) {
        break missingId;
      }
      SingleViewBinding binding_includedList = SingleViewBinding.bind(includedList);

      id = ViewIds.recyclerLayoutRecyclerPrimary;
      CustomRecyclerView recyclerPrimary = ViewBindings.findChildViewById(view, id);
      if (recyclerPrimary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutRecyclerSecondary;
      CustomRecyclerView recyclerSecondary = ViewBindings.findChildViewById(view, id);
      if (recyclerSecondary == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutRecyclerTertiary;
      CustomRecyclerView recyclerTertiary = ViewBindings.findChildViewById(view, id);
      if (recyclerTertiary == null) {
        break missingId;
      }

      // ViewIds.includedControls is the same constant that the other bindings in this package use
      // for their included controls.
      id = ViewIds.includedControls;
      View includedControls = ViewBindings.findChildViewById(view, id);
      if (includedControls == null) {
        break missingId;
      }
      ToolbarBinding binding_includedControls = ToolbarBinding.bind(includedControls);

      id = ViewIds.recyclerLayoutLabel1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutLabel2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutLabel3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(view, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutLabel4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(view, id);
      if (label4 == null) {
        break missingId;
      }

      id = ViewIds.recyclerLayoutLabel5;
      AppCompatTextView label5 = ViewBindings.findChildViewById(view, id);
      if (label5 == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root class surfaces.
      return new RecyclerLayoutBinding((RelativeLayout) view, constraintContainer, cardPrimary,
          cardSecondary, cardTertiary, cardQuaternary, cardQuinary, cardSenary, linearPrimary,
          binding_includedList, recyclerPrimary, recyclerSecondary, recyclerTertiary,
          binding_includedControls, label1, label2, label3, label4, label5);
    }
    // Reached only by a break, with id naming the failed lookup. For example, if recyclerSecondary
    // and label2 are both absent, the message names ViewIds.recyclerLayoutRecyclerSecondary, since
    // it is checked first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
