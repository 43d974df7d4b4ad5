/*
 * Binds item_text: a RelativeLayout root with three text views and no nested layouts. inflate
 * creates the tree and passes it to bind. bind checks primaryText, secondaryText and badgeText in
 * that order and throws a NullPointerException naming the first absent ID. It then builds the
 * binding with the root cast to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * 文本项 View Binding
 * 对应布局: item_text.xml
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * The three text fields share one class, so swapping their IDs in bind, or their order in the
     * constructor call, would still compile.
     */
    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatTextView badgeText;

    private TextItemBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText,
            @NonNull AppCompatTextView badgeText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as inflate(inflater, null, false): the view is detached and has no parent to
        // derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // addView runs before bind, so the root is already in parent when its children are
        // checked; if a check throws, the root stays there.
        View root = inflater.inflate(LayoutIds.item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        AppCompatTextView primaryText;
        AppCompatTextView secondaryText;
        AppCompatTextView badgeText;

        primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.primaryText);
        if (primaryText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.primaryText));
        }

        secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.secondaryText);
        if (secondaryText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.secondaryText));
        }

        badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.badgeText);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.badgeText));
        }

        // A root of another class fails here with ClassCastException, after the three lookups have
        // succeeded.
        return new TextItemBinding((RelativeLayout) rootView,
                primaryText, secondaryText,
                badgeText);
    }
}
