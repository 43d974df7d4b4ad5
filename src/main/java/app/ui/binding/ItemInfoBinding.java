/*
 * Holds typed references to one image view and four text views inside a relative-layout root, so
 * callers set item content without searching the tree. Either inflate overload inflates
 * LayoutIds.itemInfo and passes the result to bind. bind finds each child by id, in order, and
 * either returns a complete binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ItemInfoBinding implements ViewBinding {

    public final AppCompatImageView imageView;
    private final RelativeLayout rootView;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;

    private ItemInfoBinding(
        RelativeLayout rootView,
        AppCompatImageView imageView,
        AppCompatTextView textView1,
        AppCompatTextView textView2,
        AppCompatTextView textView3,
        AppCompatTextView textView4
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * The root must be a RelativeLayout; the cast at the return runs only after all five children
     * are found.
     */
    public static ItemInfoBinding bind(View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        missingId: {
            // id is assigned before the search so a break leaves the failing id in place for the
            // message; e.g. a missing itemTextView3 is reported even if itemTextView4 is also
            // missing.
            id = ViewIds.itemImageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds.itemTextView1;
            AppCompatTextView textView1 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = ViewIds.itemTextView2;
            AppCompatTextView textView2 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = ViewIds.itemTextView3;
            AppCompatTextView textView3 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = ViewIds.itemTextView4;
            AppCompatTextView textView4 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            return new ItemInfoBinding(
                (RelativeLayout) rootView, imageView, textView1, textView2, textView3, textView4);
        }
        String missingId = ((View) rootView).getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemInfoBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no layout params from a parent and nothing is
        // attached, so the caller must add getRoot() to a container itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemInfoBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens in the next
        // step when requested, and then requires a non-null parent.
        View root = inflater.inflate(LayoutIds.itemInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
