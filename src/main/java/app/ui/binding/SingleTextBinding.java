/*
 * Wraps a linear-layout root holding a single text view. inflate builds it from
 * LayoutIds.singleText, optionally adds it to parent, and passes it to bind, which finds the text
 * view by id or throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class SingleTextBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final AppCompatTextView textView;

    private SingleTextBinding(LinearLayout rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * The root must be a LinearLayout; the cast runs only after the text view is found, so a
     * missing text view is reported before a wrong root type.
     */
    public static SingleTextBinding bind(View rootView) {
        // A missing view breaks out to the error thrown below.
        int id;
        missingId: {
            id = ViewIds.singleTextView;
            AppCompatTextView textView = ViewBindings.findChildViewById((View) rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new SingleTextBinding((LinearLayout) rootView, textView);
        }
        String missingId = ((View) rootView).getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for the addView below.
        View view = inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
