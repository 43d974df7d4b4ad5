package ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int actionsLayout = R.id.actionsLayout;
  public static final int backButton = R.id.backButton;
  public static final int button = R.id.button;
  public static final int cameraButton = R.id.cameraButton;
  public static final int cardView = R.id.cardView;
  public static final int clearButton = R.id.clearButton;
  public static final int closeButton = R.id.closeButton;
  public static final int contentInclude = R.id.contentInclude;
  public static final int counterText = R.id.counterText;
  public static final int deleteButton = R.id.deleteButton;
  public static final int drawerTitleText = R.id.drawerTitleText;
  public static final int footerLayout = R.id.footerLayout;
  public static final int headerInclude = R.id.headerInclude;
  public static final int headerLayout = R.id.headerLayout;
  public static final int headerText = R.id.headerText;
  public static final int homeButton = R.id.homeButton;
  public static final int menuButton = R.id.menuButton;
  public static final int micButton = R.id.micButton;
  public static final int moreButton = R.id.moreButton;
  public static final int navigationView = R.id.navigationView;
  public static final int recyclerView = R.id.recyclerView;
  public static final int rowFourLayout = R.id.rowFourLayout;
  public static final int rowOneLayout = R.id.rowOneLayout;
  public static final int rowThreeLayout = R.id.rowThreeLayout;
  public static final int rowTwoLayout = R.id.rowTwoLayout;
  public static final int scrollView = R.id.scrollView;
  public static final int searchButton = R.id.searchButton;
  public static final int searchInput = R.id.searchInput;
  public static final int sectionEightLayout = R.id.sectionEightLayout;
  public static final int sectionFiveLayout = R.id.sectionFiveLayout;
  public static final int sectionFourLayout = R.id.sectionFourLayout;
  public static final int sectionNineLayout = R.id.sectionNineLayout;
  public static final int sectionOneLayout = R.id.sectionOneLayout;
  public static final int sectionSevenLayout = R.id.sectionSevenLayout;
  public static final int sectionSixLayout = R.id.sectionSixLayout;
  public static final int sectionTenLayout = R.id.sectionTenLayout;
  public static final int sectionThreeLayout = R.id.sectionThreeLayout;
  public static final int sectionTwoLayout = R.id.sectionTwoLayout;
  public static final int shareButton = R.id.shareButton;
  public static final int titleText = R.id.titleText;
  public static final int toolbarContainer = R.id.toolbarContainer;
  public static final int toolbarInclude = R.id.toolbarInclude;
  public static final int viewPager = R.id.viewPager;
  public static final int coverImage = R.id.coverImage;
  public static final int image1 = R.id.image1;
  public static final int image2 = R.id.image2;
  public static final int image3 = R.id.image3;
  public static final int image4 = R.id.image4;
  public static final int imageLayout1 = R.id.imageLayout1;
  public static final int imageLayout2 = R.id.imageLayout2;
  public static final int imageLayout3 = R.id.imageLayout3;
  public static final int imageLayout4 = R.id.imageLayout4;
  public static final int memoryTitleText = R.id.memoryTitleText;
  public static final int yearText = R.id.yearText;
  public static final int firstImage = R.id.firstImage;
  public static final int secondImage = R.id.secondImage;
}
