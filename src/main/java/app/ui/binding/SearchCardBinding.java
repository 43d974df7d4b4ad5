/*
 * Binds item_search_card: a RelativeLayout root with thirteen public fields, twelve of them views
 * and one the ToolbarBinding built from an included layout. inflate creates the tree from
 * LayoutIds.item_search_card and passes it to bind. bind resolves each ID in turn and throws a
 * NullPointerException naming the first missing one, so a returned instance has every field set.
 * Several fields share names with GalleryListBinding but come from search-specific IDs such as
 * searchImage, searchTitleText and searchSubtitleText; container and includedLayout are the same
 * IDs in both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * 搜索卡片 View Binding
 * 对应布局: item_search_card.xml
 */
public final class SearchCardBinding implements ViewBinding {
    /**
     * Reached through getRoot, whose covariant return type saves callers a cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView card;

    /**
     * The only editable text field here; bind casts to AppCompatEditText, so a plain text view
     * under this ID would throw ClassCastException.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView image;

    /**
     * leftPanel and rightPanel share a type, so only the ID passed in bind tells them apart.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ToolbarBinding includedFooter;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ratingText;

    /**
     * Resolved from ViewIds.dateText, while CardItemBinding's field of the same name uses
     * ViewIds.cardDateText.
     */
    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Private, so instances come only from bind after each field has passed its null check; the
     * argument order must match the field list because many neighbouring parameters share a type.
     */
    private SearchCardBinding(@NonNull RelativeLayout root,
            @NonNull ConstraintLayout container, @NonNull CardView card,
            @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView image,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull ToolbarBinding includedFooter, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView ratingText, @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText) {
        this.root = root;
        this.container = container;
        this.card = card;
        this.searchInput = searchInput;
        this.image = image;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.includedFooter = includedFooter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchCardBinding inflate(@NonNull LayoutInflater inflater) {
        // As in the other bindings, this passes null and false, leaving the view detached with no
        // layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses false for attach, and addView is then called before bind, so a bind
        // failure after attaching leaves the view in parent.
        View root = inflater.inflate(LayoutIds.item_search_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCardBinding bind(@NonNull View rootView) {
        ConstraintLayout container;
        CardView card;
        AppCompatEditText searchInput;
        AppCompatImageView image;
        LinearLayout leftPanel;
        LinearLayout rightPanel;
        View incIncludedFooter;
        ToolbarBinding includedFooter;
        AppCompatTextView titleText;
        AppCompatTextView subtitleText;
        AppCompatTextView priceText;
        AppCompatTextView ratingText;
        AppCompatTextView dateText;
        AppCompatTextView statusText;

        // findChildViewById searches only below rootView's children, so an ID on the root itself
        // is never matched and would be reported as missing.
        container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.container));
        }

        // A CardView nested inside this layout under ViewIds.card; it has no link to the CardView
        // root of CardItemBinding.
        card = (CardView) ViewBindings.findChildViewById(rootView, ViewIds.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.card));
        }

        searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, ViewIds.searchInput);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.searchInput));
        }

        image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.searchImage);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.searchImage));
        }

        // When both panels are missing, only the left one's ID appears in the exception, because
        // the check order decides which missing ID is reported.
        leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.leftPanel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.leftPanel));
        }

        rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.rightPanel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.rightPanel));
        }

        // includedLayout is the same ID used in the gallery list. Only the layout being bound
        // decides what it resolves to. ToolbarBinding.bind runs before the text views are
        // checked, so its exceptions come first.
        incIncludedFooter = ViewBindings.findChildViewById(rootView, ViewIds.includedLayout);
        if (incIncludedFooter == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.includedLayout));
        }
        includedFooter = ToolbarBinding.bind(incIncludedFooter);
        titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.searchTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.searchTitleText));
        }

        subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.searchSubtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.searchSubtitleText));
        }

        // The four lookups from priceText to statusText follow the same check; their order only
        // decides which ID is named when several are absent.
        priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.priceText);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.priceText));
        }

        ratingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.ratingText);
        if (ratingText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.ratingText));
        }

        dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.dateText);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.dateText));
        }

        statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.statusText));
        }

        // All checks have passed by this point, and the root cast is the last step that can throw,
        // with ClassCastException if the root is not a RelativeLayout.
        return new SearchCardBinding((RelativeLayout) rootView,
                container, card,
                searchInput, image,
                leftPanel, rightPanel,
                includedFooter, titleText,
                subtitleText, priceText,
                ratingText, dateText,
                statusText);
    }
}
