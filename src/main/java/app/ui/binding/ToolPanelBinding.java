/*
 * Binds the tool panel layout to typed final fields: icons, panels, sections, lists, seek bars,
 * labels and an included toolbar. The inflate overloads create the layout and pass its root to
 * bind, and callers holding an inflated root can call bind directly. bind runs 27 lookups in a
 * fixed order and wraps the included bar in a ToolbarBinding. It builds an instance only when
 * every view is present, and otherwise throws with the resource name of the first missing one.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.view.CustomRecyclerView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * As with every binding built by bind, each public field of an instance refers to a view present
 * in the bound tree.
 */
public final class ToolPanelBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given root to RelativeLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from ViewIds.toolPanelContainer and, like all public fields, assigned once in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from ViewIds.toolPanelIconOne. The icon fields run One to Six against toolPanelIconOne
   * through toolPanelIconSix in the same order.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  /**
   * The six panel fields map to toolPanelPanelOne through toolPanelPanelSix in declaration order.
   */
  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelTwo;

  @NonNull
  public final LinearLayout panelThree;

  @NonNull
  public final LinearLayout panelFour;

  @NonNull
  public final LinearLayout panelFive;

  @NonNull
  public final LinearLayout panelSix;

  /**
   * The three section fields are RelativeLayouts, filled from toolPanelSectionOne through
   * toolPanelSectionThree.
   */
  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final RelativeLayout sectionTwo;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final CustomRecyclerView listOne;

  @NonNull
  public final CustomRecyclerView listTwo;

  /**
   * The two seek bars come from toolPanelSeekBarOne and toolPanelSeekBarTwo, looked up after both
   * lists.
   */
  @NonNull
  public final AppCompatSeekBar seekBarOne;

  @NonNull
  public final AppCompatSeekBar seekBarTwo;

  /**
   * A nested binding rather than a view. It wraps whatever bind finds under ViewIds.includedBar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The six label fields map to toolPanelLabelOne through toolPanelLabelSix and are the last views
   * looked up.
   */
  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  /**
   * Called only from bind once every lookup has succeeded. The positional order must match that
   * call, because runs of parameters share a type, such as the six panels and the six labels, and
   * a mix-up would not be caught at compile time.
   */
  private ToolPanelBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive, @NonNull AppCompatImageView iconSix,
      @NonNull LinearLayout panelOne, @NonNull LinearLayout panelTwo,
      @NonNull LinearLayout panelThree, @NonNull LinearLayout panelFour,
      @NonNull LinearLayout panelFive, @NonNull LinearLayout panelSix,
      @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout sectionTwo,
      @NonNull RelativeLayout sectionThree, @NonNull CustomRecyclerView listOne,
      @NonNull CustomRecyclerView listTwo, @NonNull AppCompatSeekBar seekBarOne,
      @NonNull AppCompatSeekBar seekBarTwo, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour,
      @NonNull AppCompatTextView labelFive, @NonNull AppCompatTextView labelSix) {
    this.root = root;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.panelFive = panelFive;
    this.panelSix = panelSix;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.seekBarOne = seekBarOne;
    this.seekBarTwo = seekBarTwo;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  /**
   * Returns the view passed to bind, already cast to RelativeLayout, which is the ancestor of
   * every other bound view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes get no container to build
   * params from, and the root stays detached.
   */
  @NonNull
  public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the tool panel layout and binds it. A non-null parent supplies layout params for the
   * root even when it is not attached.
   */
  @NonNull
  public static ToolPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the panel's root and not the parent, which
    // bind needs as its starting point.
    View root = inflater.inflate(LayoutIds.toolPanel, parent, false);
    // Asking to attach with a null parent fails here, because addView is called on parent without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the attach has already happened.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself, one id at a time in field order. It
   * stops at the first null and otherwise hands all 27 results to the constructor.
   */
  @NonNull
  public static ToolPanelBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after an early break it identifies the view that was
    // not found.
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      // A failed check breaks out of the labeled block, which skips every remaining lookup and the
      // constructor call.
      id = ViewIds.toolPanelContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.toolPanelIconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.toolPanelIconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.toolPanelIconThree;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.toolPanelIconFour;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds.toolPanelIconFive;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = ViewIds.toolPanelIconSix;
      AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = ViewIds.toolPanelPanelOne;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = ViewIds.toolPanelPanelTwo;
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = ViewIds.toolPanelPanelThree;
      LinearLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = ViewIds.toolPanelPanelFour;
      LinearLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = ViewIds.toolPanelPanelFive;
      LinearLayout panelFive = ViewBindings.findChildViewById(rootView, id);
      if (panelFive == null) {
        break missingId;
      }

      id = ViewIds.toolPanelPanelSix;
      LinearLayout panelSix = ViewBindings.findChildViewById(rootView, id);
      if (panelSix == null) {
        break missingId;
      }

      // Lookup order fixes which id is reported when several are missing. Only the earliest absent
      // one in this sequence reaches the message.
      id = ViewIds.toolPanelSectionOne;
      RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = ViewIds.toolPanelSectionTwo;
      RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = ViewIds.toolPanelSectionThree;
      RelativeLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = ViewIds.toolPanelListOne;
      CustomRecyclerView listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = ViewIds.toolPanelListTwo;
      CustomRecyclerView listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = ViewIds.toolPanelSeekBarOne;
      AppCompatSeekBar seekBarOne = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOne == null) {
        break missingId;
      }

      id = ViewIds.toolPanelSeekBarTwo;
      AppCompatSeekBar seekBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTwo == null) {
        break missingId;
      }

      // EditorBinding uses this same ViewIds.includedBar id for its bar, but here the view is
      // wrapped in ToolbarBinding instead.
      id = ViewIds.includedBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the six labels are looked up, so ToolbarBinding.bind runs even
      // when a label turns out to be missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = ViewIds.toolPanelLabelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.toolPanelLabelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.toolPanelLabelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.toolPanelLabelFour;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.toolPanelLabelFive;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ViewIds.toolPanelLabelSix;
      AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of another type
      // fails here with ClassCastException, not with the missing-view message.
      return new ToolPanelBinding((RelativeLayout) rootView, container, iconOne, iconTwo, iconThree,
          iconFour, iconFive, iconSix, panelOne, panelTwo, panelThree, panelFour, panelFive,
          panelSix, sectionOne, sectionTwo, sectionThree, listOne, listTwo, seekBarOne, seekBarTwo,
          binding_toolbar, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
    }
    // Resolves the failing numeric id to its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding. It either returns a complete instance or throws
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
