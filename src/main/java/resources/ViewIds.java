package resources;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int cardLottie = R.id.cardLottie;
  public static final int cardText = R.id.cardText;
  public static final int cardTextImageFirst = R.id.cardTextImageFirst;
  public static final int cardTextImageSecond = R.id.cardTextImageSecond;
  public static final int lottieFrame = R.id.lottieFrame;
  public static final int lottieItemAnimation = R.id.lottieItemAnimation;
  public static final int lottieItemImage = R.id.lottieItemImage;
  public static final int relativeCard = R.id.relativeCard;
  public static final int relativeCardImageFirst = R.id.relativeCardImageFirst;
  public static final int relativeCardImageThird = R.id.relativeCardImageThird;
  public static final int sharedCardImage = R.id.sharedCardImage;
  public static final int relativeImage = R.id.relativeImage;
  public static final int singleTextView = R.id.singleTextView;
  public static final int constraintLayout = R.id.constraintLayout;
  public static final int pairImageSecond = R.id.pairImageSecond;
  public static final int stickerContentLayout = R.id.stickerContentLayout;
  public static final int stickerView = R.id.stickerView;
  public static final int toolbar = R.id.toolbar;
}
