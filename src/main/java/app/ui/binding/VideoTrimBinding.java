/*
 * Binds activity_video_trim under a RelativeLayout root: twenty-two views plus one included layout
 * wrapped in IncludedTrimControlsBinding, held in public final fields. inflate creates the tree,
 * optionally attaches it, and calls bind. bind looks up each ID in a fixed order and throws a
 * NullPointerException naming the first one missing, so a returned instance never holds a null.
 * Several fields are custom widget classes, and each cast throws ClassCastException when the view
 * under that ID has another class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsavan.advancesecuregallery.utils.trimview.CustomRangeSeekBar;
import com.jalsavan.advancesecuregallery.utils.trimview.TileView;
import com.jalsavan.advancesecuregallery.videocrop.cropview.window.CropVideoView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import res.LayoutIds;
import res.ViewIds;

/**
 * 视频裁剪 View Binding
 * 对应布局: activity_video_trim.xml
 */
public final class VideoTrimBinding implements ViewBinding {
    /**
     * getRoot returns this typed as RelativeLayout; bind obtains it by casting the view it was
     * given.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Found under ViewIds.trimContainer, not ViewIds.container, so its ID differs from the
     * container fields in the gallery and search bindings.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A second ConstraintLayout next to container in the constructor, so its argument position,
     * not its type, keeps the two apart.
     */
    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * bind casts the looked-up view to CropVideoView, so the layout must declare that class or a
     * subclass under this ID.
     */
    @NonNull
    public final CropVideoView cropView;

    /**
     * indicatorLayout and progressBar come from the same widget library but are looked up
     * independently, and nothing in this class ties the seek bar to the layout around it.
     */
    @NonNull
    public final IndicatorStayLayout indicatorLayout;

    @NonNull
    public final IndicatorSeekBar progressBar;

    /**
     * The four image buttons are all AppCompatImageView, so only their IDs keep them apart; bind
     * checks them in play, previous, next, mute order.
     */
    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final AppCompatImageView previousButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView muteButton;

    /**
     * trimStartPanel, rangeContainer and thumbContainer share the root's class, RelativeLayout,
     * but each comes from its own ID below the root.
     */
    @NonNull
    public final RelativeLayout trimStartPanel;

    /**
     * Both time panels are LinearLayout; a missing left panel is reported before the right one is
     * checked.
     */
    @NonNull
    public final LinearLayout timeLeftPanel;

    @NonNull
    public final LinearLayout timeRightPanel;

    @NonNull
    public final RelativeLayout rangeContainer;

    @NonNull
    public final RelativeLayout thumbContainer;

    /**
     * A standard AppCompatSeekBar, separate from the IndicatorSeekBar in progressBar and the
     * CustomRangeSeekBar in trimRangeBar; each is cast to its own class.
     */
    @NonNull
    public final AppCompatSeekBar volumeBar;

    @NonNull
    public final CustomRangeSeekBar trimRangeBar;

    /**
     * Holds the binding returned by IncludedTrimControlsBinding.bind for the view under
     * includedLayout, not that view.
     */
    @NonNull
    public final IncludedTrimControlsBinding trimControls;

    /**
     * A TileView from the trim view package, checked right after the included controls are bound.
     */
    @NonNull
    public final TileView tileStrip;

    /**
     * Each time text has its own ID; the order of these fields matches the order in which bind
     * checks them.
     */
    @NonNull
    public final AppCompatTextView startTimeText;

    @NonNull
    public final AppCompatTextView endTimeText;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatTextView currentTimeText;

    /** The share of an encode done so far, shown on rangeContainer. */
    @NonNull
    public final AppCompatTextView progressText;

    /**
     * Private, so all 24 views reach this constructor only after bind has checked each one.
     */
    private VideoTrimBinding(@NonNull RelativeLayout root,
            @NonNull ConstraintLayout container, @NonNull ConstraintLayout bottomBar,
            @NonNull CropVideoView cropView, @NonNull IndicatorStayLayout indicatorLayout,
            @NonNull IndicatorSeekBar progressBar, @NonNull AppCompatImageView playButton,
            @NonNull AppCompatImageView previousButton, @NonNull AppCompatImageView nextButton,
            @NonNull AppCompatImageView muteButton, @NonNull RelativeLayout trimStartPanel,
            @NonNull LinearLayout timeLeftPanel, @NonNull LinearLayout timeRightPanel,
            @NonNull RelativeLayout rangeContainer, @NonNull RelativeLayout thumbContainer,
            @NonNull AppCompatSeekBar volumeBar, @NonNull CustomRangeSeekBar trimRangeBar,
            @NonNull IncludedTrimControlsBinding trimControls, @NonNull TileView tileStrip,
            @NonNull AppCompatTextView startTimeText, @NonNull AppCompatTextView endTimeText,
            @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView currentTimeText,
            @NonNull AppCompatTextView progressText) {
        // Plain assignments with no checks, so the non-null guarantee rests on bind being the only
        // caller.
        this.root = root;
        this.container = container;
        this.bottomBar = bottomBar;
        this.cropView = cropView;
        this.indicatorLayout = indicatorLayout;
        this.progressBar = progressBar;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.muteButton = muteButton;
        this.trimStartPanel = trimStartPanel;
        this.timeLeftPanel = timeLeftPanel;
        this.timeRightPanel = timeRightPanel;
        this.rangeContainer = rangeContainer;
        this.thumbContainer = thumbContainer;
        this.volumeBar = volumeBar;
        this.trimRangeBar = trimRangeBar;
        this.trimControls = trimControls;
        this.tileStrip = tileStrip;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.durationText = durationText;
        this.currentTimeText = currentTimeText;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view stays detached and no container supplies its
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView before bind means a bind that
        // throws leaves the view inside parent.
        View root = inflater.inflate(LayoutIds.activity_video_trim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each local is assigned once; incTrimControls holds the raw included view only long enough to
     * be checked and bound.
     */
    @NonNull
    public static VideoTrimBinding bind(@NonNull View rootView) {
        ConstraintLayout container;
        ConstraintLayout bottomBar;
        CropVideoView cropView;
        IndicatorStayLayout indicatorLayout;
        IndicatorSeekBar progressBar;
        AppCompatImageView playButton;
        AppCompatImageView previousButton;
        AppCompatImageView nextButton;
        AppCompatImageView muteButton;
        RelativeLayout trimStartPanel;
        LinearLayout timeLeftPanel;
        LinearLayout timeRightPanel;
        RelativeLayout rangeContainer;
        RelativeLayout thumbContainer;
        AppCompatSeekBar volumeBar;
        CustomRangeSeekBar trimRangeBar;
        View incTrimControls;
        IncludedTrimControlsBinding trimControls;
        TileView tileStrip;
        AppCompatTextView startTimeText;
        AppCompatTextView endTimeText;
        AppCompatTextView durationText;
        AppCompatTextView currentTimeText;
        AppCompatTextView progressText;

        // Lookups use findChildViewById, which walks the root's descendants but skips the root, so
        // none of these IDs can sit on the root view itself.
        container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.trimContainer);
        if (container == null) {
            // getResourceName turns the integer ID into its package:type/entry name for the
            // message.
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.trimContainer));
        }

        bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.bottomBar);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.bottomBar));
        }

        // If the layout declares another view class under cropView, this cast throws
        // ClassCastException before the null check runs.
        cropView = (CropVideoView) ViewBindings.findChildViewById(rootView, ViewIds.cropView);
        if (cropView == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.cropView));
        }

        indicatorLayout = (IndicatorStayLayout) ViewBindings.findChildViewById(rootView, ViewIds.indicatorLayout);
        if (indicatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.indicatorLayout));
        }

        // The seek bar inside the indicator layout's library is checked separately, after
        // indicatorLayout, so a missing layout is reported first.
        progressBar = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, ViewIds.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.progressBar));
        }

        playButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.playButton);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.playButton));
        }

        previousButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.previousButton);
        if (previousButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.previousButton));
        }

        nextButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.nextButton);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.nextButton));
        }

        muteButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.muteButton);
        if (muteButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.muteButton));
        }

        trimStartPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.trimStartPanel);
        if (trimStartPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.trimStartPanel));
        }

        timeLeftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.timeLeftPanel);
        if (timeLeftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.timeLeftPanel));
        }

        timeRightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.timeRightPanel);
        if (timeRightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.timeRightPanel));
        }

        rangeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.rangeContainer);
        if (rangeContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.rangeContainer));
        }

        thumbContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.thumbContainer);
        if (thumbContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.thumbContainer));
        }

        volumeBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, ViewIds.volumeBar);
        if (volumeBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.volumeBar));
        }

        // Cast to CustomRangeSeekBar; volumeBar, checked just before, is a different class under a
        // different ID.
        trimRangeBar = (CustomRangeSeekBar) ViewBindings.findChildViewById(rootView, ViewIds.trimRangeBar);
        if (trimRangeBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.trimRangeBar));
        }

        // includedLayout is the ID that the gallery and search bindings give to ToolbarBinding;
        // here the view under it goes to IncludedTrimControlsBinding.bind instead, and that bind's
        // checks run before tileStrip.
        incTrimControls = ViewBindings.findChildViewById(rootView, ViewIds.includedLayout);
        if (incTrimControls == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.includedLayout));
        }
        trimControls = IncludedTrimControlsBinding.bind(incTrimControls);
        tileStrip = (TileView) ViewBindings.findChildViewById(rootView, ViewIds.tileStrip);
        if (tileStrip == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.tileStrip));
        }

        startTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.startTimeText);
        if (startTimeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.startTimeText));
        }

        endTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.endTimeText);
        if (endTimeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.endTimeText));
        }

        durationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.durationText);
        if (durationText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.durationText));
        }

        currentTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.currentTimeText);
        if (currentTimeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.currentTimeText));
        }

        // progressText is the last lookup, so when several views are missing it is named only if
        // all earlier ones exist.
        progressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.progressText);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(ViewIds.progressText));
        }

        // The argument order must follow the constructor, because many adjacent parameters share a
        // class: two ConstraintLayouts, four image views, three RelativeLayouts, two LinearLayouts
        // and five text views. A swap would compile and bind the wrong view; the root cast here is
        // the last step that can throw.
        return new VideoTrimBinding((RelativeLayout) rootView,
                container, bottomBar,
                cropView, indicatorLayout,
                progressBar, playButton,
                previousButton, nextButton,
                muteButton, trimStartPanel,
                timeLeftPanel, timeRightPanel,
                rangeContainer, thumbContainer,
                volumeBar, trimRangeBar,
                trimControls, tileStrip,
                startTimeText, endTimeText,
                durationText, currentTimeText, progressText);
    }
}
