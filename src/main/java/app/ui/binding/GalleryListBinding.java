/*
 * Binds the fragment_gallery_list layout under a RelativeLayout root: eleven views plus one
 * included layout, held in public final fields. inflate creates the view tree and hands it to
 * bind. bind resolves the IDs in a fixed order, and the first missing one throws a
 * NullPointerException that carries its resource name, so no partly filled instance is returned.
 * The included view is not kept; it is passed to ToolbarBinding.bind, whose checks run nested
 * inside this one, and the result is stored as includedFooter.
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

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * 画廊列表 View Binding
 * 对应布局: fragment_gallery_list.xml
 */
public final class GalleryListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Resolved from ViewIds.galleryImage rather than an ID named image, so the field name and the
     * ID name differ.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout controls;

    @NonNull
    public final LottieAnimationView animation;

    /**
     * The three recycler fields share one class and differ only by the ID used in bind, so
     * swapping two of those IDs would still compile but would bind the wrong list.
     */
    @NonNull
    public final CustomRecyclerView recyclerFirst;

    @NonNull
    public final CustomRecyclerView recyclerSecond;

    @NonNull
    public final CustomRecyclerView recyclerThird;

    /**
     * Holds what ToolbarBinding.bind returned for the view under ViewIds.includedLayout, not the
     * included view itself.
     */
    @NonNull
    public final ToolbarBinding includedFooter;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView hintText;

    private GalleryListBinding(@NonNull RelativeLayout root,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView image,
            @NonNull LinearLayout controls, @NonNull LottieAnimationView animation,
            @NonNull CustomRecyclerView recyclerFirst, @NonNull CustomRecyclerView recyclerSecond,
            @NonNull CustomRecyclerView recyclerThird, @NonNull ToolbarBinding includedFooter,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView hintText) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.controls = controls;
        this.animation = animation;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.includedFooter = includedFooter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GalleryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is detached and its root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params while this method
        // decides when the view is added; addView runs before bind, so a bind that throws leaves
        // the view inside parent.
        View root = inflater.inflate(LayoutIds.fragment_gallery_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryListBinding bind(@NonNull View rootView) {
        ConstraintLayout container;
        AppCompatImageView image;
        LinearLayout controls;
        LottieAnimationView animation;
        CustomRecyclerView recyclerFirst;
        CustomRecyclerView recyclerSecond;
        CustomRecyclerView recyclerThird;
        View incIncludedFooter;
        ToolbarBinding includedFooter;
        AppCompatTextView titleText;
        AppCompatTextView subtitleText;
        AppCompatTextView detailText;
        AppCompatTextView hintText;

        // Each lookup goes through ViewBindings.findChildViewById, which searches the root's
        // children and their descendants but not the root itself, so an ID placed on the root
        // would be reported as missing.
        container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.container);
        if (container == null) {
            // getResourceName turns the integer ID into its package:type/entry form, so the
            // message names the view rather than a number.
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.container));
        }

        image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.galleryImage);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.galleryImage));
        }

        controls = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.controls);
        if (controls == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.controls));
        }

        // Each cast, like this one to LottieAnimationView, throws ClassCastException if the view
        // under that ID has another class; this is separate from the NullPointerException for a
        // missing ID.
        animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ViewIds.animation);
        if (animation == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.animation));
        }

        recyclerFirst = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.recyclerFirst);
        if (recyclerFirst == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.recyclerFirst));
        }

        recyclerSecond = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.recyclerSecond);
        if (recyclerSecond == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.recyclerSecond));
        }

        recyclerThird = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.recyclerThird);
        if (recyclerThird == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.recyclerThird));
        }

        // The include is fetched as a plain View because its type is set by the included layout.
        // Any exception from ToolbarBinding.bind is raised before the title and text views
        // are looked up.
        incIncludedFooter = ViewBindings.findChildViewById(rootView, ViewIds.includedLayout);
        if (incIncludedFooter == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.includedLayout));
        }
        includedFooter = ToolbarBinding.bind(incIncludedFooter);
        titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.titleText));
        }

        subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.subtitleText));
        }

        detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.detailText);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.detailText));
        }

        hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.hintText);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.hintText));
        }

        // The root cast comes after all lookups, so a root that is not a RelativeLayout throws
        // ClassCastException only once every child has been found.
        return new GalleryListBinding((RelativeLayout) rootView,
                container, image,
                controls, animation,
                recyclerFirst, recyclerSecond,
                recyclerThird, includedFooter,
                titleText, subtitleText,
                detailText, hintText);
    }
}
