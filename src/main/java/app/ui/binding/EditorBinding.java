/*
 * Binds the editor layout's view tree to typed final fields, so callers reach each child view
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root on to bind, or hands an already inflated root straight to
 * bind. bind looks up 36 child views by id in a fixed order and wraps the included bar in its own
 * CropBarBinding. Only when every lookup succeeds does it build the instance through the private
 * constructor. Otherwise it creates nothing and throws an exception naming the missing resource.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every public field of a live binding refers to a view that
 * was actually found under the root.
 */
public final class EditorBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the inflated root to RelativeLayout, so
   * a layout whose top element is another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from ViewIds.editorContainerOne. Like every public field here, it is final and set once
   * in the constructor, so it never changes for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout editorContainer;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final GPUImageView gpuView;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Filled from ViewIds.editorIconOne. The ten image fields after it take editorIconTwo through
   * editorIconEleven in the same order, so moving a field means also moving its lookup and its
   * constructor argument.
   */
  @NonNull
  public final AppCompatImageView addTextButton;

  @NonNull
  public final AppCompatImageView alignButton;

  @NonNull
  public final AppCompatImageView aspectRatioButton;

  @NonNull
  public final AppCompatImageView boldButton;

  @NonNull
  public final AppCompatImageView colorButton;

  @NonNull
  public final AppCompatImageView colorPickerButton;

  @NonNull
  public final AppCompatImageView flipHorizontalButton;

  @NonNull
  public final AppCompatImageView flipVerticalButton;

  @NonNull
  public final AppCompatImageView fontButton;

  @NonNull
  public final AppCompatImageView italicButton;

  @NonNull
  public final AppCompatImageView rotateButton;

  /**
   * Filled from ViewIds.editorPanelOne. The eight panel fields map to editorPanelOne through
   * editorPanelEight in declaration order.
   */
  @NonNull
  public final LinearLayout adjustPanel;

  @NonNull
  public final LinearLayout aspectRatioPanel;

  @NonNull
  public final LinearLayout colorPanel;

  @NonNull
  public final LinearLayout cropPanel;

  @NonNull
  public final LinearLayout cropToolsPanel;

  @NonNull
  public final LinearLayout filterPanel;

  @NonNull
  public final LinearLayout fontPanel;

  @NonNull
  public final LinearLayout textPanel;

  /**
   * Filled from ViewIds.editorListOne. The six list fields map to editorListOne through
   * editorListSix in declaration order.
   */
  @NonNull
  public final CustomRecyclerView adjustList;

  @NonNull
  public final CustomRecyclerView aspectRatioList;

  @NonNull
  public final CustomRecyclerView colorList;

  @NonNull
  public final CustomRecyclerView editToolsList;

  @NonNull
  public final CustomRecyclerView filterPreviewList;

  @NonNull
  public final CustomRecyclerView fontList;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final StickerView stickerView;

  /**
   * Not a raw view but a nested binding built over the view found under ViewIds.includedBar, so
   * the bar's contents are reached through CropBarBinding rather than through this class.
   */
  @NonNull
  public final CropBarBinding bottomBar;

  /**
   * Filled from ViewIds.editorLabelOne. textToolLabel below comes from editorLabelTwo.
   */
  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView textToolLabel;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null. The
   * parameter order must match the positional call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private EditorBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout editorContainer,
      @NonNull ConstraintLayout containerTwo, @NonNull ConstraintLayout containerThree,
      @NonNull CropImageView cropView, @NonNull GPUImageView gpuView,
      @NonNull HorizontalScrollView scrollView, @NonNull AppCompatImageView addTextButton,
      @NonNull AppCompatImageView alignButton, @NonNull AppCompatImageView aspectRatioButton,
      @NonNull AppCompatImageView boldButton, @NonNull AppCompatImageView colorButton,
      @NonNull AppCompatImageView colorPickerButton, @NonNull AppCompatImageView flipHorizontalButton,
      @NonNull AppCompatImageView flipVerticalButton, @NonNull AppCompatImageView fontButton,
      @NonNull AppCompatImageView italicButton, @NonNull AppCompatImageView rotateButton,
      @NonNull LinearLayout adjustPanel, @NonNull LinearLayout aspectRatioPanel,
      @NonNull LinearLayout colorPanel, @NonNull LinearLayout cropPanel,
      @NonNull LinearLayout cropToolsPanel, @NonNull LinearLayout filterPanel,
      @NonNull LinearLayout fontPanel, @NonNull LinearLayout textPanel,
      @NonNull CustomRecyclerView adjustList, @NonNull CustomRecyclerView aspectRatioList,
      @NonNull CustomRecyclerView colorList, @NonNull CustomRecyclerView editToolsList,
      @NonNull CustomRecyclerView filterPreviewList, @NonNull CustomRecyclerView fontList,
      @NonNull AppCompatSeekBar seekBar, @NonNull StickerView stickerView,
      @NonNull CropBarBinding bottomBar, @NonNull AppCompatTextView progressText,
      @NonNull AppCompatTextView textToolLabel) {
    this.root = root;
    this.editorContainer = editorContainer;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.cropView = cropView;
    this.gpuView = gpuView;
    this.scrollView = scrollView;
    this.addTextButton = addTextButton;
    this.alignButton = alignButton;
    this.aspectRatioButton = aspectRatioButton;
    this.boldButton = boldButton;
    this.colorButton = colorButton;
    this.colorPickerButton = colorPickerButton;
    this.flipHorizontalButton = flipHorizontalButton;
    this.flipVerticalButton = flipVerticalButton;
    this.fontButton = fontButton;
    this.italicButton = italicButton;
    this.rotateButton = rotateButton;
    this.adjustPanel = adjustPanel;
    this.aspectRatioPanel = aspectRatioPanel;
    this.colorPanel = colorPanel;
    this.cropPanel = cropPanel;
    this.cropToolsPanel = cropToolsPanel;
    this.filterPanel = filterPanel;
    this.fontPanel = fontPanel;
    this.textPanel = textPanel;
    this.adjustList = adjustList;
    this.aspectRatioList = aspectRatioList;
    this.colorList = colorList;
    this.editToolsList = editToolsList;
    this.filterPreviewList = filterPreviewList;
    this.fontList = fontList;
    this.seekBar = seekBar;
    this.stickerView = stickerView;
    this.bottomBar = bottomBar;
    this.progressText = progressText;
    this.textToolLabel = textToolLabel;
  }

  /**
   * Returns the exact view that bind was given, cast once to RelativeLayout. Every other field was
   * found somewhere beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is left detached,
   * so the caller must add it somewhere itself.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the editor layout and binds it in one step. When a parent is given, the inflater uses
   * it to build the root's layout params even though the root is not attached during inflation.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(LayoutIds.editor, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each search, it still names
    // the failing id when the block is left early.
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      // Each failed check uses break to jump straight past the rest of the block, skipping every
      // later lookup and the constructor call, and lands on the error path after it.
      id = ViewIds.editorContainerOne;
      ConstraintLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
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

      // The order of these lookups decides which id is reported when several are missing. Only the
      // first absent one in this sequence appears in the message.
      id = ViewIds.editorCropView;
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
      AppCompatImageView addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconTwo;
      AppCompatImageView alignButton = ViewBindings.findChildViewById(rootView, id);
      if (alignButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconThree;
      AppCompatImageView aspectRatioButton = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconFour;
      AppCompatImageView boldButton = ViewBindings.findChildViewById(rootView, id);
      if (boldButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconFive;
      AppCompatImageView colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconSix;
      AppCompatImageView colorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconSeven;
      AppCompatImageView flipHorizontalButton = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontalButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconEight;
      AppCompatImageView flipVerticalButton = ViewBindings.findChildViewById(rootView, id);
      if (flipVerticalButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconNine;
      AppCompatImageView fontButton = ViewBindings.findChildViewById(rootView, id);
      if (fontButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconTen;
      AppCompatImageView italicButton = ViewBindings.findChildViewById(rootView, id);
      if (italicButton == null) {
        break missingId;
      }

      id = ViewIds.editorIconEleven;
      AppCompatImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = ViewIds.editorPanelOne;
      LinearLayout adjustPanel = ViewBindings.findChildViewById(rootView, id);
      if (adjustPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelTwo;
      LinearLayout aspectRatioPanel = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelThree;
      LinearLayout colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelFour;
      LinearLayout cropPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelFive;
      LinearLayout cropToolsPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropToolsPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelSix;
      LinearLayout filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelSeven;
      LinearLayout fontPanel = ViewBindings.findChildViewById(rootView, id);
      if (fontPanel == null) {
        break missingId;
      }

      id = ViewIds.editorPanelEight;
      LinearLayout textPanel = ViewBindings.findChildViewById(rootView, id);
      if (textPanel == null) {
        break missingId;
      }

      id = ViewIds.editorListOne;
      CustomRecyclerView adjustList = ViewBindings.findChildViewById(rootView, id);
      if (adjustList == null) {
        break missingId;
      }

      id = ViewIds.editorListTwo;
      CustomRecyclerView aspectRatioList = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioList == null) {
        break missingId;
      }

      id = ViewIds.editorListThree;
      CustomRecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = ViewIds.editorListFour;
      CustomRecyclerView editToolsList = ViewBindings.findChildViewById(rootView, id);
      if (editToolsList == null) {
        break missingId;
      }

      id = ViewIds.editorListFive;
      CustomRecyclerView filterPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (filterPreviewList == null) {
        break missingId;
      }

      id = ViewIds.editorListSix;
      CustomRecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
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

      id = ViewIds.includedBar;
      // The included bar is fetched as a plain View because only its presence is checked here. Its
      // contents are left to CropBarBinding.bind.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bar is bound partway through the sequence, so whatever CropBarBinding.bind does with
      // the view happens before the two label lookups below run.
      CropBarBinding binding_bottomBar = CropBarBinding.bind(bottomBar);

      id = ViewIds.editorLabelOne;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = ViewIds.editorLabelTwo;
      AppCompatTextView textToolLabel = ViewBindings.findChildViewById(rootView, id);
      if (textToolLabel == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found a view. The cast assumes the layout's root is a
      // RelativeLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new EditorBinding((RelativeLayout) rootView, editorContainer, containerTwo, containerThree, cropView, gpuView, scrollView, addTextButton, alignButton, aspectRatioButton, boldButton, colorButton, colorPickerButton, flipHorizontalButton, flipVerticalButton, fontButton, italicButton, rotateButton, adjustPanel, aspectRatioPanel, colorPanel, cropPanel, cropToolsPanel, filterPanel, fontPanel, textPanel, adjustList, aspectRatioList, colorList, editToolsList, filterPreviewList, fontList, seekBar, stickerView, binding_bottomBar, progressText, textToolLabel);
    }
    // Turns the failing int id into its full resource name, in package:type/entry form, so the
    // message names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so bind either yields a fully populated binding or throws,
    // never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
