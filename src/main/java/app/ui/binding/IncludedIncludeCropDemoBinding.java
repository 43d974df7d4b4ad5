package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The row ItemImageBinding includes: the included view alone, with no children looked up.
 */
public final class IncludedIncludeCropDemoBinding implements ViewBinding {
    @NonNull
    private final View root;

    private IncludedIncludeCropDemoBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static IncludedIncludeCropDemoBinding bind(@NonNull View rootView) {
        return new IncludedIncludeCropDemoBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
