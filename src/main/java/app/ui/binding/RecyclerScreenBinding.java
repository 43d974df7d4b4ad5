/*
 * Binds a RelativeLayout-rooted screen holding a CustomRecyclerView, an empty-state include, a
 * toolbar include, scan and progress panels with a Lottie animation, four text views, and delete
 * and restore actions at the bottom. inflate creates the view and passes it to bind. bind finds
 * each child by ID beneath that view, wraps the empty-state and toolbar includes in their own
 * bindings, and throws if any required view is absent. Only after every lookup succeeds does it
 * call the private constructor, which stores the views and derives includedContent from the bottom
 * actions bar. All public fields are final and are set once.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import app.ids.ResourceIdsE;
import app.ids.ResourceIdsF;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout bottomContainer;
  
  @NonNull
  public final RelativeLayout btnDelete;
  
  @NonNull
  public final RelativeLayout btnRestore;
  
  /**
   * Binding over the empty-state include, built in bind from the view found under the
   * recyclerEmptyView ID.
   */
  @NonNull
  public final LayoutRecyclerEmptyviewBinding layoutEmpty;
  
  @NonNull
  public final AppCompatImageView image1;
  
  @NonNull
  public final AppCompatImageView image2;
  
  @NonNull
  public final LinearLayout scanLayout;
  
  @NonNull
  public final LottieAnimationView lottieScan;
  
  @NonNull
  public final LinearLayout progressLayout;
  
  @NonNull
  public final CustomRecyclerView recyclerView;
  
  /**
   * Binding over the toolbar include, built in bind from the view found under the toolbarLayout
   * ID.
   */
  @NonNull
  public final ToolbarBinding constHeader;
  
  @NonNull
  public final AppCompatTextView text1;
  
  /**
   * Bound from the recyclerText2 ID, the second of the four text views.
   */
  @NonNull
  public final AppCompatTextView tvProgress;
  
  @NonNull
  public final AppCompatTextView text3;
  
  @NonNull
  public final AppCompatTextView text4;
  
  /**
   * Looked up second to last in bind, and also the view that includedContent is built from.
   */
  @NonNull
  public final RelativeLayout bottomActions;

  @NonNull
  public final LinearLayout restoreActions;

  /** The bottom actions bar seen as a content layout. */
  @NonNull
  public final RootOnlyLayoutBinding includedContent;

  @NonNull
  private final RelativeLayout root;
  
  /**
   * Besides storing its arguments, the constructor builds includedContent by binding the
   * bottomActions argument. Any failure in that nested bind therefore surfaces from construction,
   * after bind has already checked every lookup.
   */
  private RecyclerScreenBinding(@NonNull RelativeLayout paramRelativeLayout, @NonNull ConstraintLayout paramConstraintLayout, @NonNull RelativeLayout paramRelativeLayout1, @NonNull RelativeLayout paramRelativeLayout2, @NonNull LayoutRecyclerEmptyviewBinding paramLayoutRecyclerEmptyviewBinding, @NonNull AppCompatImageView paramAppCompatImageView1, @NonNull AppCompatImageView paramAppCompatImageView2, @NonNull LinearLayout paramLinearLayout1, @NonNull LottieAnimationView paramLottieAnimationView, @NonNull LinearLayout paramLinearLayout2, @NonNull CustomRecyclerView paramCustomRecyclerView, @NonNull ToolbarBinding paramToolbarBinding, @NonNull AppCompatTextView paramAppCompatTextView1, @NonNull AppCompatTextView paramAppCompatTextView2, @NonNull AppCompatTextView paramAppCompatTextView3, @NonNull AppCompatTextView paramAppCompatTextView4, @NonNull RelativeLayout bottomActions, @NonNull LinearLayout restoreActions) {
    this.bottomActions = bottomActions;
    this.restoreActions = restoreActions;
    this.includedContent = RootOnlyLayoutBinding.bind(bottomActions);
    this.root = paramRelativeLayout;
    this.bottomContainer = paramConstraintLayout;
    this.btnDelete = paramRelativeLayout1;
    this.btnRestore = paramRelativeLayout2;
    this.layoutEmpty = paramLayoutRecyclerEmptyviewBinding;
    this.image1 = paramAppCompatImageView1;
    this.image2 = paramAppCompatImageView2;
    this.scanLayout = paramLinearLayout1;
    this.lottieScan = paramLottieAnimationView;
    this.progressLayout = paramLinearLayout2;
    this.recyclerView = paramCustomRecyclerView;
    this.constHeader = paramToolbarBinding;
    this.text1 = paramAppCompatTextView1;
    this.tvProgress = paramAppCompatTextView2;
    this.text3 = paramAppCompatTextView3;
    this.text4 = paramAppCompatTextView4;
  }
  
  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View paramView) {
    // k tracks the ID being looked up so the final exception can name the missing resource; the
    // nested ifs stop at the first null.
    int k;
    k = ResourceIdsE.recyclerConstraintLayout;
    ConstraintLayout bottomContainer = (ConstraintLayout)ViewBindings.findChildViewById(paramView, k);
    if (bottomContainer != null) {
      k = ResourceIdsE.recyclerSection1;
      RelativeLayout relativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(paramView, k);
      if (relativeLayout1 != null) {
        k = ResourceIdsE.recyclerSection2;
        RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(paramView, k);
        if (relativeLayout2 != null) {
          k = ResourceIdsE.recyclerEmptyView;
          // The empty-state view is found as a plain View and then wrapped by
          // LayoutRecyclerEmptyviewBinding.bind. An exception thrown by that nested bind leaves
          // this method as it is, not through the message below.
          View view2 = ViewBindings.findChildViewById(paramView, k);
          if (view2 != null) {
            LayoutRecyclerEmptyviewBinding layoutRecyclerEmptyviewBinding = LayoutRecyclerEmptyviewBinding.bind(view2);
            k = ResourceIdsE.recyclerImage1;
            AppCompatImageView appCompatImageView1 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
            if (appCompatImageView1 != null) {
              k = ResourceIdsE.recyclerImage2;
              AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
              if (appCompatImageView2 != null) {
                k = ResourceIdsE.recyclerPanel1;
                LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                if (linearLayout1 != null) {
                  // Same ID as in ActivityDpMakerBinding. That is fine, because lookups stay under
                  // this paramView.
                  k = ResourceIdsE.animationView;
                  LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(paramView, k);
                  if (lottieAnimationView != null) {
                    k = ResourceIdsE.recyclerPanel2;
                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                    if (linearLayout2 != null) {
                      k = ResourceIdsE.recyclerView;
                      CustomRecyclerView customRecyclerView = (CustomRecyclerView)ViewBindings.findChildViewById(paramView, k);
                      if (customRecyclerView != null) {
                        k = ResourceIdsE.toolbarLayout;
                        // The toolbar include is handled the same way and is passed to
                        // ToolbarBinding.bind once found.
                        View view = ViewBindings.findChildViewById(paramView, k);
                        if (view != null) {
                          ToolbarBinding toolbarBinding = ToolbarBinding.bind(view);
                          k = ResourceIdsE.recyclerText1;
                          AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                          if (appCompatTextView1 != null) {
                            k = ResourceIdsE.recyclerText2;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                            if (appCompatTextView2 != null) {
                              k = ResourceIdsE.recyclerText3;
                              AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                              if (appCompatTextView3 != null) {
                                k = ResourceIdsE.recyclerText4;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                                if (appCompatTextView4 != null) {
                                  // k is assigned inside each call's argument, so after both
                                  // lookups it holds the restoreActions ID. If only bottomActions
                                  // is missing, the exception still names restoreActions.
                                  RelativeLayout bottomActions = (RelativeLayout)ViewBindings.findChildViewById(paramView, k = ResourceIdsE.bottomActions);
                                  LinearLayout restoreActions = (LinearLayout)ViewBindings.findChildViewById(paramView, k = ResourceIdsE.restoreActions);
                                  // Both are checked together. Only once they pass is paramView
                                  // cast to RelativeLayout, which throws ClassCastException if the
                                  // root is another kind of view.
                                  if (bottomActions != null && restoreActions != null)
                                  return new RecyclerScreenBinding((RelativeLayout)paramView, bottomContainer, relativeLayout1, relativeLayout2, layoutRecyclerEmptyviewBinding, appCompatImageView1, appCompatImageView2, linearLayout1, lottieAnimationView, linearLayout2, customRecyclerView, toolbarBinding, appCompatTextView1, appCompatTextView2, appCompatTextView3, appCompatTextView4, bottomActions, restoreActions);
                                }
                              } 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Every failed branch above ends here, with k naming the lookup that was tried last.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(k)));
  }
  
  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(paramLayoutInflater, null, false);
  }
  
  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Inflated with attachToRoot false, so paramViewGroup, when given, only supplies layout
    // params. Attaching happens below and needs a non-null paramViewGroup when paramBoolean is
    // true.
    View view = paramLayoutInflater.inflate(ResourceIdsF.recyclerScreen, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, not a child of it.
    return this.root;
  }
}
