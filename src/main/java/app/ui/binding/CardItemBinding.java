/*
 * Holds typed references to the four child views of the item_card layout, whose root is a
 * CardView. Both inflate overloads funnel into the three-argument form, which inflates
 * LayoutIds.item_card and passes the root to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one not found. It builds the instance only after all four
 * checks pass, so each public field is set once and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * 卡片项 View Binding
 * 对应布局: item_card.xml
 */
public final class CardItemBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts whatever view it receives to CardView, so
     * a root of another class fails with ClassCastException.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView sizeText;

    private CardItemBinding(@NonNull CardView root,
            @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView sizeText) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.dateText = dateText;
        this.sizeText = sizeText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout width and height attributes are not turned into LayoutParams until the
        // view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means bind runs on a view that has already
        // joined parent; if bind then throws, the view stays attached.
        View root = inflater.inflate(LayoutIds.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        AppCompatImageView thumbnail;
        AppCompatTextView nameText;
        AppCompatTextView dateText;
        AppCompatTextView sizeText;

        thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.thumbnail);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.thumbnail));
        }

        nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.nameText));
        }

        // The date view is found under cardDateText, not dateText, so the field name does not tell
        // which ID is searched.
        dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.cardDateText);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.cardDateText));
        }

        sizeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.sizeText);
        if (sizeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.sizeText));
        }

        return new CardItemBinding((CardView) rootView,
                thumbnail, nameText,
                dateText, sizeText);
    }
}
