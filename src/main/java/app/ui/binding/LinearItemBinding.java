/*
 * Binds item_linear, whose LinearLayout root holds a nested LinearLayout and two text views. bind
 * resolves the three children by ID, throws a NullPointerException naming the first missing one,
 * and wraps them together with the cast root. The inflate overloads only inflate
 * LayoutIds.item_linear and, when asked, attach it before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * 线性项 View Binding
 * 对应布局: item_linear.xml
 */
public final class LinearItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Both this field and root are LinearLayout, but this one is found by ViewIds.content among
     * the root's descendants and is never the root itself.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    private LinearItemBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout content, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.content = content;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; the view joins it, if at all, through addView
        // before bind runs.
        View root = inflater.inflate(LayoutIds.item_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearItemBinding bind(@NonNull View rootView) {
        LinearLayout content;
        AppCompatTextView titleText;
        AppCompatTextView valueText;

        content = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.content));
        }

        // The fields drop the item prefix of their IDs, itemTitleText and itemValueText, so these
        // are separate IDs from the titleText and valueText IDs that the gallery and image layouts
        // use.
        titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.itemTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.itemTitleText));
        }

        valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.itemValueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.itemValueText));
        }

        return new LinearItemBinding((LinearLayout) rootView,
                content, titleText,
                valueText);
    }
}
