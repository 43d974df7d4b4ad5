package app.ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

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
  public static final int toolPanelContainer = R.id.toolPanelContainer;
  public static final int toolPanelIconFive = R.id.toolPanelIconFive;
  public static final int toolPanelIconFour = R.id.toolPanelIconFour;
  public static final int toolPanelIconOne = R.id.toolPanelIconOne;
  public static final int toolPanelIconSix = R.id.toolPanelIconSix;
  public static final int toolPanelIconThree = R.id.toolPanelIconThree;
  public static final int toolPanelIconTwo = R.id.toolPanelIconTwo;
  public static final int toolPanelLabelFive = R.id.toolPanelLabelFive;
  public static final int toolPanelLabelFour = R.id.toolPanelLabelFour;
  public static final int toolPanelLabelOne = R.id.toolPanelLabelOne;
  public static final int toolPanelLabelSix = R.id.toolPanelLabelSix;
  public static final int toolPanelLabelThree = R.id.toolPanelLabelThree;
  public static final int toolPanelLabelTwo = R.id.toolPanelLabelTwo;
  public static final int toolPanelListOne = R.id.toolPanelListOne;
  public static final int toolPanelListTwo = R.id.toolPanelListTwo;
  public static final int toolPanelPanelFive = R.id.toolPanelPanelFive;
  public static final int toolPanelPanelFour = R.id.toolPanelPanelFour;
  public static final int toolPanelPanelOne = R.id.toolPanelPanelOne;
  public static final int toolPanelPanelSix = R.id.toolPanelPanelSix;
  public static final int toolPanelPanelThree = R.id.toolPanelPanelThree;
  public static final int toolPanelPanelTwo = R.id.toolPanelPanelTwo;
  public static final int toolPanelSectionOne = R.id.toolPanelSectionOne;
  public static final int toolPanelSectionThree = R.id.toolPanelSectionThree;
  public static final int toolPanelSectionTwo = R.id.toolPanelSectionTwo;
  public static final int toolPanelSeekBarOne = R.id.toolPanelSeekBarOne;
  public static final int toolPanelSeekBarTwo = R.id.toolPanelSeekBarTwo;
}
