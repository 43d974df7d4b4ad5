/*
 * Binds item_image: a RelativeLayout root with an icon, two text views and one included layout
 * wrapped in IncludedIncludeCropDemoBinding. inflate produces the tree and passes it to bind. bind
 * checks the IDs in field order and throws a NullPointerException naming the first one not found.
 * The included view is found as a plain View and handed to IncludedIncludeCropDemoBinding.bind, so
 * a failure inside that nested bind surfaces before labelText and valueText are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * 图片项 View Binding
 * 对应布局: item_image.xml
 */
public final class ItemImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Holds the nested binding returned for the view under ViewIds.includedRow, not the view
     * itself.
     */
    @NonNull
    public final IncludedIncludeCropDemoBinding includedRow;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    private ItemImageBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView icon, @NonNull IncludedIncludeCropDemoBinding includedRow,
            @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.icon = icon;
        this.includedRow = includedRow;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached by the explicit
        // addView, which runs before bind, so bind sees a view that is already in parent.
        View root = inflater.inflate(LayoutIds.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        AppCompatImageView icon;
        View incIncludedRow;
        IncludedIncludeCropDemoBinding includedRow;
        AppCompatTextView labelText;
        AppCompatTextView valueText;

        icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.icon));
        }

        // Unlike the gallery and search layouts, this include is found under its own ID,
        // includedRow, rather than the shared includedLayout.
        incIncludedRow = ViewBindings.findChildViewById(rootView, ViewIds.includedRow);
        if (incIncludedRow == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.includedRow));
        }
        includedRow = IncludedIncludeCropDemoBinding.bind(incIncludedRow);
        labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.labelText));
        }

        valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.valueText));
        }

        // The root cast follows every lookup, so a wrong root class is reported only when all
        // children exist.
        return new ItemImageBinding((RelativeLayout) rootView,
                icon, includedRow,
                labelText, valueText);
    }
}
