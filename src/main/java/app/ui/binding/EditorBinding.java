package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.module.view.CustomRecyclerView;
import com.jalsavan.advancesecuregallery.cropSimple.CropImageView;
import com.xiaopo.flying.sticker.StickerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Typed handles to every view in the editor layout, resolved once in bind. Instances come only
 * from inflate or bind, because the constructor is private.
 */
public final class EditorBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot to meet the ViewBinding contract. It is the same
   * view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  /**
   * These three fields hold library view classes rather than framework widgets. The layout must
   * declare exactly these classes under their ids, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final GPUImageView gpuView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final AppCompatImageView iconEight;

  @NonNull
  public final AppCompatImageView iconNine;

  @NonNull
  public final AppCompatImageView iconTen;

  @NonNull
  public final AppCompatImageView iconEleven;

  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelTwo;

  @NonNull
  public final LinearLayout panelThree;

  @NonNull
  public final LinearLayout panelFour;

  @NonNull
  public final LinearLayout panelFive;

  @NonNull
  public final LinearLayout panelSix;

  @NonNull
  public final LinearLayout panelSeven;

  @NonNull
  public final LinearLayout panelEight;

  @NonNull
  public final CustomRecyclerView listOne;

  @NonNull
  public final CustomRecyclerView listTwo;

  @NonNull
  public final CustomRecyclerView listThree;

  @NonNull
  public final CustomRecyclerView listFour;

  @NonNull
  public final CustomRecyclerView listFive;

  @NonNull
  public final CustomRecyclerView listSix;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final StickerView stickerView;

  /**
   * A nested binding, not a view. It is bound from the view found under the included bar id, the
   * same id the tool panel layout uses for its toolbar. Here the included layout must therefore
   * match CropBarBinding, not EditorToolbarBinding.
   */
  @NonNull
  public final CropBarBinding bottomBar;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  /**
   * Performs no checks of its own. Every argument must already be non-null, which bind guarantees
   * before calling.
   */
  private EditorBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout containerOne,
      @NonNull ConstraintLayout containerTwo, @NonNull ConstraintLayout containerThree,
      @NonNull CropImageView cropView, @NonNull GPUImageView gpuView,
      @NonNull HorizontalScrollView scrollView, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconFive,
      @NonNull AppCompatImageView iconSix, @NonNull AppCompatImageView iconSeven,
      @NonNull AppCompatImageView iconEight, @NonNull AppCompatImageView iconNine,
      @NonNull AppCompatImageView iconTen, @NonNull AppCompatImageView iconEleven,
      @NonNull LinearLayout panelOne, @NonNull LinearLayout panelTwo,
      @NonNull LinearLayout panelThree, @NonNull LinearLayout panelFour,
      @NonNull LinearLayout panelFive, @NonNull LinearLayout panelSix,
      @NonNull LinearLayout panelSeven, @NonNull LinearLayout panelEight,
      @NonNull CustomRecyclerView listOne, @NonNull CustomRecyclerView listTwo,
      @NonNull CustomRecyclerView listThree, @NonNull CustomRecyclerView listFour,
      @NonNull CustomRecyclerView listFive, @NonNull CustomRecyclerView listSix,
      @NonNull AppCompatSeekBar seekBar, @NonNull StickerView stickerView,
      @NonNull CropBarBinding bottomBar, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo) {
    this.root = root;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.cropView = cropView;
    this.gpuView = gpuView;
    this.scrollView = scrollView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.iconEleven = iconEleven;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.panelFive = panelFive;
    this.panelSix = panelSix;
    this.panelSeven = panelSeven;
    this.panelEight = panelEight;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.listFour = listFour;
    this.listFive = listFive;
    this.listSix = listSix;
    this.seekBar = seekBar;
    this.stickerView = stickerView;
    this.bottomBar = bottomBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the layout attributes on the inflated root get no parent to resolve against,
   * and the caller has to attach the view itself.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used directly to
   * add the view.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching. Otherwise LayoutInflater returns the parent,
    // and bind would then search the wrong root and cast it to RelativeLayout. The parent is still
    // passed so that the root receives layout params from it.
    View root = inflater.inflate(LayoutIds.editor, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same attachment as inflating with attachToRoot true,
      // while keeping the inflated root in hand for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children of rootView in a fixed order. The first one missing in that
   * order is the one reported, even if later ones are also absent.
   */
  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that was not found.
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ViewIds.editorContainerOne;
      ConstraintLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = ViewIds.editorContainerTwo;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = ViewIds.editorContainerThree;
      ConstraintLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = ViewIds.editorCropView;
      // If a view of a different class sits under this id, the typed assignment throws
      // ClassCastException here instead of taking the missing-view path.
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = ViewIds.editorGpuView;
      GPUImageView gpuView = ViewBindings.findChildViewById(rootView, id);
      if (gpuView == null) {
        break missingId;
      }

      id = ViewIds.editorScrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.editorIconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.editorIconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.editorIconThree;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.editorIconFour;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds.editorIconFive;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = ViewIds.editorIconSix;
      AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = ViewIds.editorIconSeven;
      AppCompatImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = ViewIds.editorIconEight;
      AppCompatImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = ViewIds.editorIconNine;
      AppCompatImageView iconNine = ViewBindings.findChildViewById(rootView, id);
      if (iconNine == null) {
        break missingId;
      }

      id = ViewIds.editorIconTen;
      AppCompatImageView iconTen = ViewBindings.findChildViewById(rootView, id);
      if (iconTen == null) {
        break missingId;
      }

      id = ViewIds.editorIconEleven;
      AppCompatImageView iconEleven = ViewBindings.findChildViewById(rootView, id);
      if (iconEleven == null) {
        break missingId;
      }

      id = ViewIds.editorPanelOne;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = ViewIds.editorPanelTwo;
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = ViewIds.editorPanelThree;
      LinearLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = ViewIds.editorPanelFour;
      LinearLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = ViewIds.editorPanelFive;
      LinearLayout panelFive = ViewBindings.findChildViewById(rootView, id);
      if (panelFive == null) {
        break missingId;
      }

      id = ViewIds.editorPanelSix;
      LinearLayout panelSix = ViewBindings.findChildViewById(rootView, id);
      if (panelSix == null) {
        break missingId;
      }

      id = ViewIds.editorPanelSeven;
      LinearLayout panelSeven = ViewBindings.findChildViewById(rootView, id);
      if (panelSeven == null) {
        break missingId;
      }

      id = ViewIds.editorPanelEight;
      LinearLayout panelEight = ViewBindings.findChildViewById(rootView, id);
      if (panelEight == null) {
        break missingId;
      }

      id = ViewIds.editorListOne;
      CustomRecyclerView listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = ViewIds.editorListTwo;
      CustomRecyclerView listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = ViewIds.editorListThree;
      CustomRecyclerView listThree = ViewBindings.findChildViewById(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = ViewIds.editorListFour;
      CustomRecyclerView listFour = ViewBindings.findChildViewById(rootView, id);
      if (listFour == null) {
        break missingId;
      }

      id = ViewIds.editorListFive;
      CustomRecyclerView listFive = ViewBindings.findChildViewById(rootView, id);
      if (listFive == null) {
        break missingId;
      }

      id = ViewIds.editorListSix;
      CustomRecyclerView listSix = ViewBindings.findChildViewById(rootView, id);
      if (listSix == null) {
        break missingId;
      }

      id = ViewIds.editorSeekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.editorStickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // Only the include's root is checked at this point. CropBarBinding.bind then validates the
      // views inside it, so a fault there is reported by that bind before the remaining labels are
      // looked up.
      id = ViewIds.includedBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      CropBarBinding binding_bottomBar = CropBarBinding.bind(bottomBar);

      id = ViewIds.editorLabelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.editorLabelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Reached only when all 36 child lookups succeeded. Arguments must follow the constructor's
      // order: eleven icons, eight panels and six lists share types, so a swap compiles but wires
      // the wrong view. The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new EditorBinding((RelativeLayout) rootView, containerOne, containerTwo, containerThree, cropView, gpuView, scrollView, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, iconNine, iconTen, iconEleven, panelOne, panelTwo, panelThree, panelFour, panelFive, panelSix, panelSeven, panelEight, listOne, listTwo, listThree, listFour, listFive, listSix, seekBar, stickerView, binding_bottomBar, labelOne, labelTwo);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that loses one of these ids fails when the
    // binding is created rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
