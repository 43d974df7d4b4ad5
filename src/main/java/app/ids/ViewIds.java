package app.ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int editorContainerOne = R.id.editorContainer;
  public static final int editorContainerThree = R.id.textButtonsRow;
  public static final int editorContainerTwo = R.id.cropButtonsRow;
  public static final int editorCropView = R.id.cropView;
  public static final int editorGpuView = R.id.gpuView;
  public static final int editorIconEight = R.id.flipVerticalButton;
  public static final int editorIconEleven = R.id.rotateButton;
  public static final int editorIconFive = R.id.colorButton;
  public static final int editorIconFour = R.id.boldButton;
  public static final int editorIconNine = R.id.fontButton;
  public static final int editorIconOne = R.id.addTextButton;
  public static final int editorIconSeven = R.id.flipHorizontalButton;
  public static final int editorIconSix = R.id.colorPickerButton;
  public static final int editorIconTen = R.id.italicButton;
  public static final int editorIconThree = R.id.aspectRatioButton;
  public static final int editorIconTwo = R.id.alignButton;
  public static final int editorLabelOne = R.id.progressText;
  public static final int editorLabelTwo = R.id.textToolLabel;
  public static final int editorListFive = R.id.filterPreviewList;
  public static final int editorListFour = R.id.editToolsList;
  public static final int editorListOne = R.id.adjustList;
  public static final int editorListSix = R.id.fontList;
  public static final int editorListThree = R.id.colorList;
  public static final int editorListTwo = R.id.aspectRatioList;
  public static final int editorPanelEight = R.id.textPanel;
  public static final int editorPanelFive = R.id.cropToolsPanel;
  public static final int editorPanelFour = R.id.cropPanel;
  public static final int editorPanelOne = R.id.adjustPanel;
  public static final int editorPanelSeven = R.id.fontPanel;
  public static final int editorPanelSix = R.id.filterPanel;
  public static final int editorPanelThree = R.id.colorPanel;
  public static final int editorPanelTwo = R.id.aspectRatioPanel;
  public static final int editorScrollView = R.id.textButtonsScroll;
  public static final int editorSeekBar = R.id.adjustSeekBar;
  public static final int editorStickerView = R.id.stickerView;
  public static final int includedBar = R.id.includedBar;
  public static final int includedControls = R.id.includedControls;
  public static final int itemCardCardPrimary = R.id.itemCardCardPrimary;
  public static final int itemCardCardQuaternary = R.id.itemCardCardQuaternary;
  public static final int itemCardCardSecondary = R.id.itemCardCardSecondary;
  public static final int itemCardCardTertiary = R.id.itemCardCardTertiary;
  public static final int itemCardCheckBox = R.id.itemCardCheckBox;
  public static final int itemCardConstraintContainer = R.id.itemCardConstraintContainer;
  public static final int itemCardImagePrimary = R.id.itemCardImagePrimary;
  public static final int itemCardImageSecondary = R.id.itemCardImageSecondary;
  public static final int itemCardLabel1 = R.id.itemCardLabel1;
  public static final int itemCardLabel10 = R.id.itemCardLabel10;
  public static final int itemCardLabel11 = R.id.itemCardLabel11;
  public static final int itemCardLabel12 = R.id.itemCardLabel12;
  public static final int itemCardLabel13 = R.id.itemCardLabel13;
  public static final int itemCardLabel14 = R.id.itemCardLabel14;
  public static final int itemCardLabel15 = R.id.itemCardLabel15;
  public static final int itemCardLabel16 = R.id.itemCardLabel16;
  public static final int itemCardLabel17 = R.id.itemCardLabel17;
  public static final int itemCardLabel18 = R.id.itemCardLabel18;
  public static final int itemCardLabel19 = R.id.itemCardLabel19;
  public static final int itemCardLabel2 = R.id.itemCardLabel2;
  public static final int itemCardLabel3 = R.id.itemCardLabel3;
  public static final int itemCardLabel4 = R.id.itemCardLabel4;
  public static final int itemCardLabel5 = R.id.itemCardLabel5;
  public static final int itemCardLabel6 = R.id.itemCardLabel6;
  public static final int itemCardLabel7 = R.id.itemCardLabel7;
  public static final int itemCardLabel8 = R.id.itemCardLabel8;
  public static final int itemCardLabel9 = R.id.itemCardLabel9;
  public static final int itemCardLinearPrimary = R.id.itemCardLinearPrimary;
  public static final int itemCardLinearSecondary = R.id.itemCardLinearSecondary;
  public static final int itemCardLinearTertiary = R.id.itemCardLinearTertiary;
}
