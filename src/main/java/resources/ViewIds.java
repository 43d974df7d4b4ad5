package resources;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int cardLottie = R.id.cardLottie;
  public static final int constraintLayout = R.id.constraintLayout;
  public static final int lottieFrame = R.id.lottieFrame;
  public static final int lottieItemAnimation = R.id.lottieItemAnimation;
  public static final int lottieItemImage = R.id.lottieItemImage;
  public static final int pairImageSecond = R.id.pairImageSecond;
  public static final int sharedCardImage = R.id.sharedCardImage;
  public static final int stickerContentLayout = R.id.stickerContentLayout;
  public static final int stickerView = R.id.stickerView;
  public static final int toolbar = R.id.toolbar;
}
