/*
 * Wraps an inflated card layout so callers reach its four image views, two linear layouts and one
 * text view through final fields instead of repeated lookups. inflate builds the tree from
 * LayoutIds.cardInfo, optionally adds it to a parent, then passes it to bind. bind looks up every
 * required child by id and builds the instance through the private constructor. It either returns
 * a fully populated binding or throws, so every field of an instance it returns is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class CardInfoBinding implements ViewBinding {

    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    /**
     * Kept private and exposed through getRoot, which returns it typed as CardView rather than
     * plain View.
     */
    private final CardView rootView;
    public final AppCompatTextView textView;

    private CardInfoBinding(
        CardView rootView,
        AppCompatImageView imageView1,
        AppCompatImageView imageView2,
        AppCompatImageView imageView3,
        AppCompatImageView imageView4,
        LinearLayout linearLayout1,
        LinearLayout linearLayout2,
        AppCompatTextView textView
    ) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.textView = textView;
    }

    /**
     * Looks up each child under rootView in a fixed order, then casts rootView to CardView at the
     * return, so a root of another type fails with ClassCastException only after all lookups
     * succeed.
     */
    public static CardInfoBinding bind(View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the id that failed;
            // e.g. if cardImageView1 is found but cardImageView2 is not, the message names
            // cardImageView2.
            id = ViewIds.cardImageView1;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = ViewIds.cardImageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = ViewIds.cardImageView3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = ViewIds.cardImageView4;
            AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = ViewIds.cardLinearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }
            id = ViewIds.cardLinearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }
            id = ViewIds.cardTextView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new CardInfoBinding(
                (CardView) rootView,
                imageView1,
                imageView2,
                imageView3,
                imageView4,
                linearLayout1,
                linearLayout2,
                textView
            );
        }
        // Turns the failing id into its resource name for the message; only the first missing view
        // is reported, since the block stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params for the root; the view
        // is added to parent only afterward and only when attachToParent is true, which then
        // requires a non-null parent.
        View view = inflater.inflate(LayoutIds.cardInfo, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
