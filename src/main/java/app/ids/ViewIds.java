package app.ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int contentContainer = R.id.contentContainer;
  public static final int cropVideoView = R.id.cropVideoView;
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
  public static final int sheetFramePrimary = R.id.sheetFramePrimary;
  public static final int sheetLinearSecondary = R.id.sheetLinearSecondary;
  public static final int sheetLinearTertiary = R.id.sheetLinearTertiary;
  public static final int videoCropImagePrimary = R.id.videoCropImagePrimary;
  public static final int videoCropImageQuaternary = R.id.videoCropImageQuaternary;
  public static final int videoCropImageSecondary = R.id.videoCropImageSecondary;
  public static final int videoCropImageTertiary = R.id.videoCropImageTertiary;
  public static final int videoCropLabel1 = R.id.videoCropLabel1;
  public static final int videoCropLinearPrimary = R.id.videoCropLinearPrimary;
  public static final int videoCropLinearSecondary = R.id.videoCropLinearSecondary;
  public static final int videoCropRelativeContainer = R.id.videoCropRelativeContainer;
  public static final int videoCropSeekBar = R.id.videoCropSeekBar;
}
