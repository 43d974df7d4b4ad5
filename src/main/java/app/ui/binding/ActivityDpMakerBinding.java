/*
 * Turns the inflated galleryScreen layout into one object of typed view handles. inflate loads the
 * layout from ResourceIdsF, optionally adds it to a parent, and passes the layout's root to bind.
 * bind looks up each child ID from ResourceIdsE beneath that root in a nested order and builds the
 * toolbar binding along the way. Only when every lookup succeeds does it pass the views to the
 * private constructor. The object keeps no other state: every field is final, set once and read
 * directly by callers, and getRoot returns the view bind started from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.module.view.CustomRecyclerView;
import com.jalsavan.advancesecuregallery.utils.view.SquareLayout;

import app.ids.ResourceIdsE;
import app.ids.ResourceIdsF;

/**
 * Typed, non-null handles to the views of the galleryScreen layout, plus the nested toolbar
 * binding. Instances come only from bind, which either finds every required view or throws, so no
 * field here is ever null.
 */
public final class ActivityDpMakerBinding implements ViewBinding {
  /**
   * Holds the view found under galleryImage1, the first lookup in bind. Field names here do not
   * match the ID names, so trace a field to its view by its position in bind's lookup order.
   */
  @NonNull
  public final AppCompatImageView sourceImage;
  
  /**
   * Holds the view found under galleryImage2.
   */
  @NonNull
  public final AppCompatImageView foregroundImage;
  
  /**
   * Holds the view found under galleryImage3.
   */
  @NonNull
  public final AppCompatImageView frameImage;
  
  /**
   * Holds the view found under galleryImage4.
   */
  @NonNull
  public final AppCompatImageView patternImage;
  
  /**
   * Holds the view found under galleryImage5, the last image with a named field.
   */
  @NonNull
  public final AppCompatImageView colorImage;
  
  /**
   * image6 through image11 take galleryImage6 through galleryImage11 in matching order.
   */
  @NonNull
  public final AppCompatImageView image6;
  
  @NonNull
  public final AppCompatImageView image7;
  
  @NonNull
  public final AppCompatImageView image8;
  
  @NonNull
  public final AppCompatImageView image9;
  
  @NonNull
  public final AppCompatImageView image10;
  
  /**
   * Holds galleryImage11, the last image lookup. After it, bind moves on to the LinearLayout
   * panels.
   */
  @NonNull
  public final AppCompatImageView image11;
  
  /**
   * Holds galleryPanel1.
   */
  @NonNull
  public final LinearLayout frameButton;
  
  /**
   * Holds galleryPanel2.
   */
  @NonNull
  public final LinearLayout backgroundButton;
  
  /**
   * Holds galleryPanel3.
   */
  @NonNull
  public final LinearLayout patternButton;
  
  /**
   * Holds galleryPanel4.
   */
  @NonNull
  public final LinearLayout colorButton;
  
  /**
   * Holds galleryPanel5.
   */
  @NonNull
  public final LinearLayout mainOptionsLayout;
  
  /**
   * Holds galleryPanel6.
   */
  @NonNull
  public final LinearLayout backgroundTabsLayout;
  
  /**
   * Holds galleryPanel7.
   */
  @NonNull
  public final LinearLayout frameOptionsLayout;
  
  /**
   * Holds galleryPanel8, the last panel fetched before the animation view.
   */
  @NonNull
  public final LinearLayout backgroundOptionsLayout;
  
  /**
   * Uses the same animationView ID as RecyclerScreenBinding. IDs only have to be unique within one
   * layout, and each binding searches only its own root.
   */
  @NonNull
  public final LottieAnimationView loadingIndicator;
  
  /**
   * Holds galleryPanel9. It is looked up after animationView, so in the constructor it follows
   * loadingIndicator even though the other eight panels come before it.
   */
  @NonNull
  public final LinearLayout contentPanel;
  
  /**
   * section1 to section4 hold gallerySection1 to gallerySection4 in order. All four are
   * RelativeLayout, so swapping two of them would still compile.
   */
  @NonNull
  public final RelativeLayout section1;
  
  @NonNull
  public final RelativeLayout section2;
  
  @NonNull
  public final RelativeLayout section3;
  
  @NonNull
  public final RelativeLayout section4;
  
  /**
   * Holds galleryRecyclerView1. The layout must use CustomRecyclerView, or a subclass of it, under
   * this ID, or the cast in bind fails.
   */
  @NonNull
  public final CustomRecyclerView frameRecyclerView;
  
  /**
   * Holds galleryRecyclerView2.
   */
  @NonNull
  public final CustomRecyclerView backgroundRecyclerView;
  
  /**
   * Holds gallerySquareLayout1. In this pair the background view comes first, while
   * frameRecyclerView is the first of the recyclers, so the pairs do not share one order.
   */
  @NonNull
  public final SquareLayout slBackGround;
  
  /**
   * Holds gallerySquareLayout2.
   */
  @NonNull
  public final SquareLayout slFrame;
  
  /**
   * Wraps the view found under toolbarLayout. Its own fields are looked up inside that view, not
   * across this screen.
   */
  @NonNull
  public final ToolbarBinding includedBinding;
  
  /**
   * Holds galleryText1, the first lookup made after the toolbar binding is built.
   */
  @NonNull
  public final AppCompatTextView frameTitleText;
  
  /**
   * text2 through text5 hold galleryText2 through galleryText5 in order.
   */
  @NonNull
  public final AppCompatTextView text2;
  
  @NonNull
  public final AppCompatTextView text3;
  
  @NonNull
  public final AppCompatTextView text4;
  
  @NonNull
  public final AppCompatTextView text5;
  
  /**
   * This is the view passed to bind, not a looked-up child. It is returned by getRoot and is never
   * one of the public fields.
   */
  @NonNull
  private final RelativeLayout root;
  
  /**
   * Argument order in bind must match this parameter list exactly. Many parameters share a type,
   * so swapping two, for example backgroundOptionsLayout and contentPanel around loadingIndicator,
   * still compiles but silently
   * wires the wrong views.
   */
  private ActivityDpMakerBinding(@NonNull RelativeLayout paramRelativeLayout, @NonNull AppCompatImageView paramAppCompatImageView1, @NonNull AppCompatImageView paramAppCompatImageView2, @NonNull AppCompatImageView paramAppCompatImageView3, @NonNull AppCompatImageView paramAppCompatImageView4, @NonNull AppCompatImageView paramAppCompatImageView5, @NonNull AppCompatImageView paramAppCompatImageView6, @NonNull AppCompatImageView paramAppCompatImageView7, @NonNull AppCompatImageView paramAppCompatImageView8, @NonNull AppCompatImageView paramAppCompatImageView9, @NonNull AppCompatImageView paramAppCompatImageView10, @NonNull AppCompatImageView paramAppCompatImageView11, @NonNull LinearLayout paramLinearLayout1, @NonNull LinearLayout paramLinearLayout2, @NonNull LinearLayout paramLinearLayout3, @NonNull LinearLayout paramLinearLayout4, @NonNull LinearLayout paramLinearLayout5, @NonNull LinearLayout paramLinearLayout6, @NonNull LinearLayout paramLinearLayout7, @NonNull LinearLayout paramLinearLayout8, @NonNull LottieAnimationView paramLottieAnimationView, @NonNull LinearLayout paramLinearLayout9, @NonNull RelativeLayout paramRelativeLayout1, @NonNull RelativeLayout paramRelativeLayout2, @NonNull RelativeLayout paramRelativeLayout3, @NonNull RelativeLayout paramRelativeLayout4, @NonNull CustomRecyclerView paramCustomRecyclerView1, @NonNull CustomRecyclerView paramCustomRecyclerView2, @NonNull SquareLayout paramSquareLayout1, @NonNull SquareLayout paramSquareLayout2, @NonNull ToolbarBinding paramToolbarBinding, @NonNull AppCompatTextView paramAppCompatTextView1, @NonNull AppCompatTextView paramAppCompatTextView2, @NonNull AppCompatTextView paramAppCompatTextView3, @NonNull AppCompatTextView paramAppCompatTextView4, @NonNull AppCompatTextView paramAppCompatTextView5) {
    // Parameter suffix numbers restart for each type. So paramLinearLayout9 is the 22nd parameter,
    // contentPanel, and the unnumbered paramRelativeLayout is the root, not section1.
    this.root = paramRelativeLayout;
    this.sourceImage = paramAppCompatImageView1;
    this.foregroundImage = paramAppCompatImageView2;
    this.frameImage = paramAppCompatImageView3;
    this.patternImage = paramAppCompatImageView4;
    this.colorImage = paramAppCompatImageView5;
    this.image6 = paramAppCompatImageView6;
    this.image7 = paramAppCompatImageView7;
    this.image8 = paramAppCompatImageView8;
    this.image9 = paramAppCompatImageView9;
    this.image10 = paramAppCompatImageView10;
    this.image11 = paramAppCompatImageView11;
    this.frameButton = paramLinearLayout1;
    this.backgroundButton = paramLinearLayout2;
    this.patternButton = paramLinearLayout3;
    this.colorButton = paramLinearLayout4;
    this.mainOptionsLayout = paramLinearLayout5;
    this.backgroundTabsLayout = paramLinearLayout6;
    this.frameOptionsLayout = paramLinearLayout7;
    this.backgroundOptionsLayout = paramLinearLayout8;
    this.loadingIndicator = paramLottieAnimationView;
    this.contentPanel = paramLinearLayout9;
    this.section1 = paramRelativeLayout1;
    this.section2 = paramRelativeLayout2;
    this.section3 = paramRelativeLayout3;
    this.section4 = paramRelativeLayout4;
    this.frameRecyclerView = paramCustomRecyclerView1;
    this.backgroundRecyclerView = paramCustomRecyclerView2;
    this.slBackGround = paramSquareLayout1;
    this.slFrame = paramSquareLayout2;
    // Stores a toolbar binding that ToolbarBinding.bind has already finished, so it is complete
    // before this object exists.
    this.includedBinding = paramToolbarBinding;
    this.frameTitleText = paramAppCompatTextView1;
    this.text2 = paramAppCompatTextView2;
    this.text3 = paramAppCompatTextView3;
    this.text4 = paramAppCompatTextView4;
    // Once this returns, every field is set, and none can change later because all are final.
    this.text5 = paramAppCompatTextView5;
  }
  
  /**
   * Precondition: paramView must be a RelativeLayout, and all 35 IDs below must be found beneath
   * it. Lookups run in a fixed order and stop at the first one that fails.
   */
  @NonNull
  public static ActivityDpMakerBinding bind(@NonNull View paramView) {
    // k always holds the ID of the lookup in progress. A null result drops out of every nested if
    // to the throw, which reports k, so k has to be assigned before each lookup for the message to
    // name the right view.
    int k;
    // Lookup order: eleven images, panels 1 to 8, animationView, panel 9, four sections, two
    // recyclers, two square layouts, toolbarLayout, then five texts. When several views are
    // missing, the one that comes first in this order is reported.
    k = ResourceIdsE.galleryImage1;
    // A view that carries this ID but is of another class fails here with ClassCastException, not
    // with the missing-view message.
    AppCompatImageView appCompatImageView1 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
    // Each success opens one more nested if. The constructor call sits only in the innermost one,
    // so it runs only when every earlier lookup returned non-null.
    if (appCompatImageView1 != null) {
      k = ResourceIdsE.galleryImage2;
      // findChildViewById searches the descendants of paramView, not paramView itself, so one of
      // these IDs placed on the root view is not found.
      AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
      if (appCompatImageView2 != null) {
        k = ResourceIdsE.galleryImage3;
        AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
        if (appCompatImageView3 != null) {
          k = ResourceIdsE.galleryImage4;
          AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
          if (appCompatImageView4 != null) {
            k = ResourceIdsE.galleryImage5;
            AppCompatImageView appCompatImageView5 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
            if (appCompatImageView5 != null) {
              k = ResourceIdsE.galleryImage6;
              AppCompatImageView appCompatImageView6 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
              if (appCompatImageView6 != null) {
                k = ResourceIdsE.galleryImage7;
                AppCompatImageView appCompatImageView7 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
                if (appCompatImageView7 != null) {
                  k = ResourceIdsE.galleryImage8;
                  AppCompatImageView appCompatImageView8 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
                  if (appCompatImageView8 != null) {
                    k = ResourceIdsE.galleryImage9;
                    AppCompatImageView appCompatImageView9 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
                    if (appCompatImageView9 != null) {
                      k = ResourceIdsE.galleryImage10;
                      AppCompatImageView appCompatImageView10 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
                      if (appCompatImageView10 != null) {
                        k = ResourceIdsE.galleryImage11;
                        AppCompatImageView appCompatImageView11 = (AppCompatImageView)ViewBindings.findChildViewById(paramView, k);
                        if (appCompatImageView11 != null) {
                          k = ResourceIdsE.galleryPanel1;
                          LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                          if (linearLayout1 != null) {
                            k = ResourceIdsE.galleryPanel2;
                            LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                            if (linearLayout2 != null) {
                              k = ResourceIdsE.galleryPanel3;
                              LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                              if (linearLayout3 != null) {
                                k = ResourceIdsE.galleryPanel4;
                                LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                                if (linearLayout4 != null) {
                                  k = ResourceIdsE.galleryPanel5;
                                  LinearLayout linearLayout5 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                                  if (linearLayout5 != null) {
                                    k = ResourceIdsE.galleryPanel6;
                                    LinearLayout linearLayout6 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                                    if (linearLayout6 != null) {
                                      k = ResourceIdsE.galleryPanel7;
                                      LinearLayout linearLayout7 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                                      if (linearLayout7 != null) {
                                        k = ResourceIdsE.galleryPanel8;
                                        LinearLayout linearLayout8 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                                        if (linearLayout8 != null) {
                                          // animationView is checked between galleryPanel8 and
                                          // galleryPanel9. A missing panel 8 is therefore reported
                                          // before a missing animation view, and a missing
                                          // animation view before a missing panel 9.
                                          k = ResourceIdsE.animationView;
                                          LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(paramView, k);
                                          if (lottieAnimationView != null) {
                                            k = ResourceIdsE.galleryPanel9;
                                            // galleryPanel9 is checked only after the animation
                                            // view has been found.
                                            LinearLayout linearLayout9 = (LinearLayout)ViewBindings.findChildViewById(paramView, k);
                                            if (linearLayout9 != null) {
                                              k = ResourceIdsE.gallerySection1;
                                              RelativeLayout relativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(paramView, k);
                                              if (relativeLayout1 != null) {
                                                k = ResourceIdsE.gallerySection2;
                                                RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(paramView, k);
                                                if (relativeLayout2 != null) {
                                                  k = ResourceIdsE.gallerySection3;
                                                  RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(paramView, k);
                                                  if (relativeLayout3 != null) {
                                                    k = ResourceIdsE.gallerySection4;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout)ViewBindings.findChildViewById(paramView, k);
                                                    if (relativeLayout4 != null) {
                                                      k = ResourceIdsE.galleryRecyclerView1;
                                                      // The cast here expects CustomRecyclerView, as does
                                                      // the one for galleryRecyclerView2 below.
                                                      CustomRecyclerView customRecyclerView1 = (CustomRecyclerView)ViewBindings.findChildViewById(paramView, k);
                                                      if (customRecyclerView1 != null) {
                                                        k = ResourceIdsE.galleryRecyclerView2;
                                                        CustomRecyclerView customRecyclerView2 = (CustomRecyclerView)ViewBindings.findChildViewById(paramView, k);
                                                        if (customRecyclerView2 != null) {
                                                          k = ResourceIdsE.gallerySquareLayout1;
                                                          SquareLayout squareLayout1 = (SquareLayout)ViewBindings.findChildViewById(paramView, k);
                                                          if (squareLayout1 != null) {
                                                            k = ResourceIdsE.gallerySquareLayout2;
                                                            SquareLayout squareLayout2 = (SquareLayout)ViewBindings.findChildViewById(paramView, k);
                                                            if (squareLayout2 != null) {
                                                              // The include is fetched as a plain View and handed
                                                              // to ToolbarBinding.bind. That call checks the
                                                              // toolbar's own children and throws its own
                                                              // exception if one of them is absent.
                                                              k = ResourceIdsE.toolbarLayout;
                                                              View view = ViewBindings.findChildViewById(paramView, k);
                                                              // If the include itself is missing, k still holds
                                                              // toolbarLayout, so the common throw names the
                                                              // include rather than any of its children.
                                                              if (view != null) {
                                                                // This runs before the five text lookups. A toolbar
                                                                // missing one of its own children therefore stops
                                                                // bind with ToolbarBinding's exception, even if a
                                                                // text view is missing too, and no later lookup
                                                                // runs.
                                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(view);
                                                                // Lookups resume on paramView, the screen root. The
                                                                // toolbar view is used only for the nested binding.
                                                                k = ResourceIdsE.galleryText1;
                                                                AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                                                                if (appCompatTextView1 != null) {
                                                                  k = ResourceIdsE.galleryText2;
                                                                  AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                                                                  if (appCompatTextView2 != null) {
                                                                    k = ResourceIdsE.galleryText3;
                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                                                                    if (appCompatTextView3 != null) {
                                                                      k = ResourceIdsE.galleryText4;
                                                                      AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                                                                      if (appCompatTextView4 != null) {
                                                                        k = ResourceIdsE.galleryText5;
                                                                        // galleryText5 is the last lookup. If it is null, k
                                                                        // already names it when control falls through to the
                                                                        // throw.
                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView)ViewBindings.findChildViewById(paramView, k);
                                                                        // The root is cast only after every lookup has
                                                                        // succeeded. A complete layout whose root is not a
                                                                        // RelativeLayout therefore fails here with
                                                                        // ClassCastException.
                                                                        if (appCompatTextView5 != null)
                                                                          return new ActivityDpMakerBinding((RelativeLayout)paramView, appCompatImageView1, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatImageView10, appCompatImageView11, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, lottieAnimationView, linearLayout9, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4, customRecyclerView1, customRecyclerView2, squareLayout1, squareLayout2, toolbarBinding, appCompatTextView1, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5); 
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
          } 
        } 
      } 
    } 
    // Example: galleryImage1 through galleryPanel3 are found but galleryPanel4 is absent. k is
    // then galleryPanel4, the message names that resource, and the later IDs are never checked, so
    // only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(k)));
  }
  
  /**
   * Same as passing no parent and no attach. Without a parent, the root's layout_ attributes have
   * no LayoutParams to resolve into.
   */
  @NonNull
  public static ActivityDpMakerBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  /**
   * Only this overload inflates. The one-argument form delegates here and both end in bind, so a
   * binding never exists without a full lookup.
   */
  @NonNull
  public static ActivityDpMakerBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself, which bind
    // needs, rather than the parent. The parent, if given, still supplies the LayoutParams.
    View view = paramLayoutInflater.inflate(ResourceIdsF.galleryScreen, paramViewGroup, false);
    // Attaching needs a non-null parent; true with null throws NullPointerException at addView.
    // The view is added before bind runs, so it stays in the parent even if bind then throws.
    if (paramBoolean)
      paramViewGroup.addView(view); 
    // An exception from bind reaches the caller unchanged, and the inflated view is not returned
    // in any form.
    return bind(view);
  }
  
  /**
   * Returns the same RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // All public view fields, and the toolbar binding's views, lie beneath this view, because bind
    // searched only its descendants.
    return this.root;
  }
}
