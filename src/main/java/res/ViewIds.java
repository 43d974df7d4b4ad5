package res;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int animation = R.id.animation;
  public static final int badgeText = R.id.badgeText;
  public static final int cardDateText = R.id.cardDateText;
  public static final int container = R.id.container;
  public static final int content = R.id.content;
  public static final int controls = R.id.controls;
  public static final int detailText = R.id.detailText;
  public static final int galleryImage = R.id.galleryImage;
  public static final int hintText = R.id.hintText;
  public static final int includedLayout = R.id.includedLayout;
  public static final int itemTitleText = R.id.itemTitleText;
  public static final int itemValueText = R.id.itemValueText;
  public static final int nameText = R.id.nameText;
  public static final int primaryText = R.id.primaryText;
  public static final int recyclerFirst = R.id.recyclerFirst;
  public static final int recyclerSecond = R.id.recyclerSecond;
  public static final int recyclerThird = R.id.recyclerThird;
  public static final int secondaryText = R.id.secondaryText;
  public static final int sizeText = R.id.sizeText;
  public static final int subtitleText = R.id.subtitleText;
  public static final int thumbnail = R.id.thumbnail;
  public static final int titleText = R.id.titleText;
}
