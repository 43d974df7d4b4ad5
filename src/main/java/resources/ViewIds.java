package resources;

import com.jalsavan.advancesecuregallery.R;

/** The app's view ids under the names its bindings use. Members sorted alphabetically. */
public final class ViewIds {
  private ViewIds() {}

  public static final int cardLottie = R.id.cardLottie;
  public static final int cardText = R.id.cardText;
  public static final int cardTextImageFirst = R.id.cardTextImageFirst;
  public static final int cardTextImageSecond = R.id.cardTextImageSecond;
  public static final int constraintImage = R.id.constraintImage;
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
  public static final int constraintCard = R.id.constraintCard;
  public static final int constraintCardImage = R.id.constraintCardImage;
  public static final int constraintCardText = R.id.constraintCardText;
  public static final int emptyView = R.id.emptyView;
  public static final int imagesCard = R.id.imagesCard;
  public static final int imagesImageFirst = R.id.imagesImageFirst;
  public static final int imagesImageSecond = R.id.imagesImageSecond;
  public static final int recyclerView = R.id.recyclerView;
  public static final int screenBlur = R.id.screenBlur;
  public static final int screenContainer = R.id.screenContainer;
  public static final int screenLinearFirst = R.id.screenLinearFirst;
  public static final int screenLinearFourth = R.id.screenLinearFourth;
  public static final int screenLinearSecond = R.id.screenLinearSecond;
  public static final int screenLinearThird = R.id.screenLinearThird;
  public static final int screenLottie = R.id.screenLottie;
  public static final int screenRecycler = R.id.screenRecycler;
  public static final int screenSingleView = R.id.screenSingleView;
  public static final int screenText = R.id.screenText;
  public static final int screenToolbar = R.id.screenToolbar;
  public static final int pageBlurView1 = R.id.pageBlurView1;
  public static final int pageBlurView2 = R.id.pageBlurView2;
  public static final int pageCardView = R.id.pageCardView;
  public static final int pageCardView2 = R.id.pageCardView2;
  public static final int pageImageView1 = R.id.pageImageView1;
  public static final int pageImageView2 = R.id.pageImageView2;
  public static final int pageImageView3 = R.id.pageImageView3;
  public static final int pageImageView4 = R.id.pageImageView4;
  public static final int pageImageView5 = R.id.pageImageView5;
  public static final int pageLinearLayout1 = R.id.pageLinearLayout1;
  public static final int pageLinearLayout10 = R.id.pageLinearLayout10;
  public static final int pageLinearLayout2 = R.id.pageLinearLayout2;
  public static final int pageLinearLayout3 = R.id.pageLinearLayout3;
  public static final int pageLinearLayout4 = R.id.pageLinearLayout4;
  public static final int pageLinearLayout5 = R.id.pageLinearLayout5;
  public static final int pageLinearLayout6 = R.id.pageLinearLayout6;
  public static final int pageLinearLayout7 = R.id.pageLinearLayout7;
  public static final int pageLinearLayout8 = R.id.pageLinearLayout8;
  public static final int pageLinearLayout9 = R.id.pageLinearLayout9;
  public static final int pageLottieView = R.id.pageLottieView;
  public static final int pageTextView1 = R.id.pageTextView1;
  public static final int pageTextView2 = R.id.pageTextView2;
  public static final int pageTextView3 = R.id.pageTextView3;
  public static final int pageTextView4 = R.id.pageTextView4;
  public static final int pageTextView5 = R.id.pageTextView5;
  public static final int pageTextView6 = R.id.pageTextView6;
  public static final int separatorView = R.id.separatorView;
  public static final int itemImageView = R.id.itemImageView;
  public static final int itemTextView1 = R.id.itemTextView1;
  public static final int itemTextView2 = R.id.itemTextView2;
  public static final int itemTextView3 = R.id.itemTextView3;
  public static final int itemTextView4 = R.id.itemTextView4;
}
