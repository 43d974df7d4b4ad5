/*
 * Gives typed access to every child a scrolling list page needs: a custom recycler view, an
 * empty-state layout, a toolbar, blur views, a Lottie view, cards, images, text views and linear
 * layouts under a relative-layout root. Either inflate overload builds the tree from
 * LayoutIds.recyclerPage and passes it to bind. bind looks up each child by id in a fixed order,
 * binds the empty-state and toolbar subtrees through their own binding classes, and constructs the
 * instance. A returned binding has every field set; the first missing view instead stops binding
 * with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import eightbitlab.com.blurview.BlurView;
import resources.LayoutIds;
import resources.ViewIds;

public final class RecyclerPageBinding implements ViewBinding {

    /**
     * Located by id under the root, so it need not be a direct child.
     */
    public final ConstraintLayout constraintLayout;
    public final CardView cardView;
    public final CardView cardView2;
    /**
     * Binding for the included empty-state layout, built by LayoutRecyclerEmptyviewBinding.bind
     * from the view found under ViewIds.emptyView; that layout's own children are reached through
     * it rather than through fields here.
     */
    public final LayoutRecyclerEmptyviewBinding emptyBinding;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LottieAnimationView lottieView;
    /**
     * Same object as relativeLayout: bind passes the root for both, so getRoot() and
     * relativeLayout refer to one view.
     */
    private final RelativeLayout rootView;
    /**
     * Holds the page root rather than a child, so changing its layout or visibility affects the
     * whole page.
     */
    public final RelativeLayout relativeLayout;
    /**
     * This binding only locates the recycler view; nothing here sets an adapter or layout manager
     * on it.
     */
    public final CustomRecyclerView recyclerView;
    /**
     * Binding for the toolbar subtree, built by ToolbarBinding.bind from the view found under
     * ViewIds.toolbar.
     */
    public final ToolbarBinding controlsBinding;
    public final BlurView blurView1;
    public final BlurView blurView2;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    /**
     * Typed as plain View, so the layout may use any view class at ViewIds.separatorView.
     */
    public final View separatorView;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
     */
    private RecyclerPageBinding(
        RelativeLayout rootView,
        ConstraintLayout constraintLayout,
        CardView cardView,
        CardView cardView2,
        LayoutRecyclerEmptyviewBinding emptyBinding,
        AppCompatImageView imageView1,
        AppCompatImageView imageView2,
        AppCompatImageView imageView3,
        AppCompatImageView imageView4,
        AppCompatImageView imageView5,
        LinearLayout linearLayout1,
        LinearLayout linearLayout2,
        LinearLayout linearLayout3,
        LinearLayout linearLayout4,
        LinearLayout linearLayout5,
        LinearLayout linearLayout6,
        LinearLayout linearLayout7,
        LinearLayout linearLayout8,
        LinearLayout linearLayout9,
        LinearLayout linearLayout10,
        LottieAnimationView lottieView,
        RelativeLayout relativeLayout,
        CustomRecyclerView recyclerView,
        ToolbarBinding controlsBinding,
        BlurView blurView1,
        BlurView blurView2,
        AppCompatTextView textView1,
        AppCompatTextView textView2,
        AppCompatTextView textView3,
        AppCompatTextView textView4,
        AppCompatTextView textView5,
        AppCompatTextView textView6,
        View separatorView
    ) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.emptyBinding = emptyBinding;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.lottieView = lottieView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.controlsBinding = controlsBinding;
        this.blurView1 = blurView1;
        this.blurView2 = blurView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.separatorView = separatorView;
    }

    /**
     * Runs the lookups under rootView in the order below; the first that returns null decides the
     * reported id, and later views are not checked.
     */
    public static RecyclerPageBinding bind(View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        missingId: {
            // ViewIds.constraintLayout is also the id StickerEditorBinding looks up, so both
            // layouts use the same id name.
            id = ViewIds.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById((View) rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = ViewIds.pageCardView;
            CardView cardView = ViewBindings.findChildViewById((View) rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = ViewIds.pageCardView2;
            CardView cardView2 = ViewBindings.findChildViewById((View) rootView, id);
            if (cardView2 == null) {
                break missingId;
            }
            id = ViewIds.emptyView;
            // Found as a plain View so that it can be handed to
            // LayoutRecyclerEmptyviewBinding.bind, which builds the nested binding from it.
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            // Runs before the remaining lookups; anything the nested bind throws propagates
            // straight out of this method rather than through the message at the end.
            LayoutRecyclerEmptyviewBinding empty = LayoutRecyclerEmptyviewBinding.bind(viewEmpty);
            id = ViewIds.pageImageView1;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = ViewIds.pageImageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = ViewIds.pageImageView3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = ViewIds.pageImageView4;
            AppCompatImageView imageView4 = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = ViewIds.pageImageView5;
            AppCompatImageView imageView5 = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout7;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout9;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }
            id = ViewIds.pageLinearLayout10;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById((View) rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }
            id = ViewIds.pageLottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById((View) rootView, id);
            if (lottieView == null) {
                break missingId;
            }
            // No lookup is needed because the root itself fills the relativeLayout field; this
            // cast runs before the later lookups, so a root that is not a RelativeLayout throws
            // ClassCastException even if views after this point are missing.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = ViewIds.recyclerView;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById((View) rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            // Same pattern as the empty view: the toolbar is found as a plain View and wrapped by
            // ToolbarBinding.bind on the next line.
            View viewControls = ViewBindings.findChildViewById(rootView, id);
            if (viewControls == null) {
                break missingId;
            }
            ToolbarBinding controls = ToolbarBinding.bind(viewControls);
            id = ViewIds.pageBlurView1;
            BlurView blurView1 = ViewBindings.findChildViewById((View) rootView, id);
            if (blurView1 == null) {
                break missingId;
            }
            id = ViewIds.pageBlurView2;
            BlurView blurView2 = ViewBindings.findChildViewById((View) rootView, id);
            if (blurView2 == null) {
                break missingId;
            }
            id = ViewIds.pageTextView1;
            AppCompatTextView textView1 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = ViewIds.pageTextView2;
            AppCompatTextView textView2 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = ViewIds.pageTextView3;
            AppCompatTextView textView3 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = ViewIds.pageTextView4;
            AppCompatTextView textView4 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = ViewIds.pageTextView5;
            AppCompatTextView textView5 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            id = ViewIds.pageTextView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById((View) rootView, id);
            if (textView6 == null) {
                break missingId;
            }
            // Last lookup; reaching the return below means every id from constraintLayout through
            // separatorView was found.
            id = ViewIds.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly; many neighbors
            // share a type, so swapping two LinearLayout or AppCompatTextView arguments would
            // still compile but bind the wrong views.
            return new RecyclerPageBinding(
                relativeLayout,
                constraintLayout,
                cardView,
                cardView2,
                empty,
                imageView1,
                imageView2,
                imageView3,
                imageView4,
                imageView5,
                linearLayout1,
                linearLayout2,
                linearLayout3,
                linearLayout4,
                linearLayout5,
                linearLayout6,
                linearLayout7,
                linearLayout8,
                linearLayout9,
                linearLayout10,
                lottieView,
                relativeLayout,
                recyclerView,
                controls,
                blurView1,
                blurView2,
                textView1,
                textView2,
                textView3,
                textView4,
                textView5,
                textView6,
                separatorView
            );
        }
        // id still holds the value assigned just before the failed lookup; e.g. if every view
        // through pageImageView2 is found but pageImageView3 is not, the message carries
        // pageImageView3's resource name. getResourceName throws Resources.NotFoundException if
        // the id has no resource.
        String missingId = ((View) rootView).getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        // No parent: the root's layout params from the XML are not applied and the view is not
        // attached anywhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static RecyclerPageBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params even though attachToRoot is false; attaching,
        // if requested, is done by the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recyclerPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same root view that bind received, typed as RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
