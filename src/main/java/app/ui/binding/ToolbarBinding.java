/*
 * Binds the toolbar layout's children to typed fields. Only bind is offered, so it takes a root
 * that is already inflated, as DrawerMainBinding supplies for its toolbar include. bind looks up
 * each required child in order, casts the root to Toolbar and builds the instance. If a child is
 * absent, it throws a NullPointerException with the resource name of the first missing id. The
 * root must itself be a Toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ids.ViewIds;

/**
 * All fields are final and non-null, and the private constructor makes bind the only way to build
 * one.
 */
public final class ToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as toolbar too.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView micButton;

  @NonNull
  public final AppCompatImageView cameraButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Not a child lookup: this is the root itself cast to Toolbar, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound to the id ViewIds.headerText; ToolbarTitleBinding binds that same id to its own
   * titleText.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final AppCompatImageView homeButton;

  /**
   * Parameter order matches the one call in bind, with toolbar placed between footerLayout and
   * titleText, where its cast happens.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView menuButton, @NonNull AppCompatImageView searchButton,
      @NonNull LinearLayout actionsLayout, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView micButton, @NonNull AppCompatImageView cameraButton,
      @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView moreButton, @NonNull AppCompatImageView deleteButton,
      @NonNull LinearLayout footerLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView counterText, @NonNull AppCompatImageView homeButton) {
    this.rootView = rootView;
    this.container = container;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.actionsLayout = actionsLayout;
    this.closeButton = closeButton;
    this.micButton = micButton;
    this.cameraButton = cameraButton;
    this.clearButton = clearButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.deleteButton = deleteButton;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.homeButton = homeButton;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // Returns the root typed as Toolbar.
    return rootView;
  }

  /**
   * Unlike DrawerMainBinding there is no inflate here, so callers supply an inflated root, for
   * example the view that DrawerMainBinding finds by ViewIds.toolbarInclude.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the lookup that
      // failed.
      id = ViewIds.toolbarContainer;
      // findChildViewById searches the root's descendants; container is checked first, so a root
      // holding none of these children reports ViewIds.toolbarContainer.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.menuButton;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.searchButton;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.micButton;
      AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = ViewIds.cameraButton;
      AppCompatImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = ViewIds.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast sits after the footer check: a root missing an earlier child reports that id
      // instead of throwing ClassCastException, while a non-Toolbar root that holds those children
      // fails here.
      Toolbar toolbar = (Toolbar) rootView;

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitleText variable reads the view whose id is headerText.
      id = ViewIds.headerText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.counterText;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.homeButton;
      AppCompatImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as toolbar.
      return new ToolbarBinding((Toolbar) rootView, container, searchInput, backButton, menuButton,
          searchButton, actionsLayout, closeButton, micButton, cameraButton, clearButton,
          shareButton, moreButton, deleteButton, footerLayout, toolbar, titleText, subtitleText,
          counterText, homeButton);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
