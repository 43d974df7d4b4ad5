/*
 * Gives the app's view ids from the generated R class a second set of names, as public static int
 * constants that bindings read as ViewIds.name. The class holds only these values and has no state
 * or behaviour of its own. Each field is set once when the class loads and is never written again.
 */
package res;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  /**
   * The private constructor keeps any instance from being made. Every member is static, so callers
   * never need one.
   */
  private ViewIds() {}

  /**
   * Each value is taken from R.id under the same name. An id renamed or removed in a layout
   * therefore stops this file compiling, while a change to the id's number needs no edit here.
   */
  public static final int badgeText = R.id.badgeText;
  public static final int bottomBar = R.id.bottomBar;
  public static final int card = R.id.card;
  public static final int cardDateText = R.id.cardDateText;
  public static final int container = R.id.container;
  public static final int content = R.id.content;
  public static final int cropView = R.id.cropView;
  public static final int currentTimeText = R.id.currentTimeText;
  public static final int dateText = R.id.dateText;
  public static final int durationText = R.id.durationText;
  public static final int endTimeText = R.id.endTimeText;
  public static final int includedLayout = R.id.includedLayout;
  public static final int indicatorLayout = R.id.indicatorLayout;
  public static final int itemTitleText = R.id.itemTitleText;
  public static final int itemValueText = R.id.itemValueText;
  public static final int leftPanel = R.id.leftPanel;
  public static final int muteButton = R.id.muteButton;
  public static final int nameText = R.id.nameText;
  public static final int nextButton = R.id.nextButton;
  public static final int playButton = R.id.playButton;
  public static final int previousButton = R.id.previousButton;
  public static final int priceText = R.id.priceText;
  public static final int primaryText = R.id.primaryText;
  public static final int progressBar = R.id.progressBar;
  public static final int progressText = R.id.progressText;
  public static final int rangeContainer = R.id.rangeContainer;
  public static final int ratingText = R.id.ratingText;
  public static final int rightPanel = R.id.rightPanel;
  public static final int searchImage = R.id.searchImage;
  public static final int searchInput = R.id.searchInput;
  public static final int searchSubtitleText = R.id.searchSubtitleText;
  public static final int searchTitleText = R.id.searchTitleText;
  public static final int secondaryText = R.id.secondaryText;
  public static final int sizeText = R.id.sizeText;
  public static final int startTimeText = R.id.startTimeText;
  public static final int statusText = R.id.statusText;
  public static final int thumbContainer = R.id.thumbContainer;
  public static final int thumbnail = R.id.thumbnail;
  public static final int tileStrip = R.id.tileStrip;
  public static final int timeLeftPanel = R.id.timeLeftPanel;
  public static final int timeRightPanel = R.id.timeRightPanel;
  public static final int trimContainer = R.id.trimContainer;
  public static final int trimRangeBar = R.id.trimRangeBar;
  public static final int trimStartPanel = R.id.trimStartPanel;
  public static final int volumeBar = R.id.volumeBar;
  /**
   * Fields are reached by name, so their order in the class has no effect on any value a binding
   * reads.
   */
  public static final int animation = R.id.animation;
  public static final int controls = R.id.controls;
  public static final int detailText = R.id.detailText;
  public static final int galleryImage = R.id.galleryImage;
  public static final int hintText = R.id.hintText;
  /**
   * These are three distinct ids, one for each view, so code holding one of them cannot reach the
   * other two views through it.
   */
  public static final int recyclerFirst = R.id.recyclerFirst;
  public static final int recyclerSecond = R.id.recyclerSecond;
  public static final int recyclerThird = R.id.recyclerThird;
  public static final int subtitleText = R.id.subtitleText;
  public static final int titleText = R.id.titleText;
  public static final int icon = R.id.icon;
  public static final int includedRow = R.id.includedRow;
  public static final int labelText = R.id.labelText;
  /**
   * A new view id added here must also exist in R.id under that name, or this class will not
   * compile.
   */
  public static final int valueText = R.id.valueText;
}
