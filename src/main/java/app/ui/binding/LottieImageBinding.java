/*
 * Binds a relative-layout root holding a static image view and a Lottie animation view, both found
 * by id. inflate builds the tree from LayoutIds.lottieImage and delegates to bind. bind returns a
 * populated instance or throws naming whichever of the two ids is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import resources.LayoutIds;
import resources.ViewIds;

public final class LottieImageBinding implements ViewBinding {

    public final AppCompatImageView imageView;
    public final LottieAnimationView lottieView;
    private final RelativeLayout rootView;

    private LottieImageBinding(
        RelativeLayout rootView,
        AppCompatImageView imageView,
        LottieAnimationView lottieView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.lottieView = lottieView;
    }

    /**
     * Checks the image before the animation view, so when both are missing the message names
     * lottieItemImage.
     */
    public static LottieImageBinding bind(View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        missingId: {
            id = ViewIds.lottieItemImage;
            AppCompatImageView imageView = ViewBindings.findChildViewById((View) rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds.lottieItemAnimation;
            LottieAnimationView lottieView = ViewBindings.findChildViewById((View) rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            return new LottieImageBinding((RelativeLayout) rootView, imageView, lottieView);
        }
        String missingId = ((View) rootView).getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LottieImageBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for addView; with false the returned root
        // is left unattached.
        View root = inflater.inflate(LayoutIds.lottieImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same RelativeLayout that bind received, narrowed from View.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
