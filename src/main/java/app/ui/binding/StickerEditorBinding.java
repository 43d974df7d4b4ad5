/*
 * Binds the sticker editing screen: a relative-layout root holding a constraint layout, a content
 * layout, a sticker view and a toolbar. inflate builds the tree from LayoutIds.stickerEditor and
 * passes it to bind. bind finds the four children by id in order, wraps the toolbar view with
 * ToolbarBinding.bind, and returns a complete binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaopo.flying.tempsticker.StickerView;

import resources.LayoutIds;
import resources.ViewIds;

public final class StickerEditorBinding implements ViewBinding {

    public final ConstraintLayout constraintLayout;
    public final RelativeLayout contentLayout;
    public final StickerView stickerView;
    private final RelativeLayout rootView;
    /**
     * Nested binding for the toolbar; RecyclerPageBinding binds the same ViewIds.toolbar id with
     * the same class.
     */
    public final ToolbarBinding controlsBinding;

    private StickerEditorBinding(
        RelativeLayout rootView,
        ConstraintLayout constraintLayout,
        RelativeLayout contentLayout,
        StickerView stickerView,
        ToolbarBinding controlsBinding
    ) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
        this.stickerView = stickerView;
        this.controlsBinding = controlsBinding;
    }

    public static StickerEditorBinding bind(View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        missingId: {
            id = ViewIds.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById((View) rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = ViewIds.stickerContentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById((View) rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById((View) rootView, id);
            if (stickerView == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            // The toolbar is the last lookup, so its nested bind runs only after the other three
            // children are found.
            View viewControls = ViewBindings.findChildViewById(rootView, id);
            if (viewControls == null) {
                break missingId;
            }
            // Anything thrown inside ToolbarBinding.bind propagates unchanged rather than through
            // the message below.
            ToolbarBinding controls = ToolbarBinding.bind(viewControls);

            return new StickerEditorBinding(
                (RelativeLayout) rootView, constraintLayout, contentLayout, stickerView, controls);
        }
        String missingId = ((View) rootView).getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StickerEditorBinding inflate(LayoutInflater inflater) {
        // No parent: nothing is attached and no parent layout params are applied to the root.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static StickerEditorBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if non-null, supplies layout params only; attachToParent true requires a
        // non-null parent for the addView below.
        View root = inflater.inflate(LayoutIds.stickerEditor, parent, false);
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
