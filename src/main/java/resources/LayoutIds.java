/*
 * Maps the names the bindings use onto layout resource ids, so code refers to a layout by that
 * name and not by its resource file. Some names differ from their file: relativeCard is
 * item_dp_maker and stickerEditor is activity_custom_templates_edit.
 */
package resources;

import com.jalsavan.advancesecuregallery.R;

/** The app's layout resources under the names its bindings use. Members sorted alphabetically. */
public final class LayoutIds {
  /**
   * The class only holds constants, so it cannot be instantiated.
   */
  private LayoutIds() {}

  public static final int cardImageText = R.layout.card_image_text;
  public static final int cardLottie = R.layout.card_lottie;
  public static final int constraintImage = R.layout.constraint_image;
  public static final int lottieImage = R.layout.lottie_image;
  public static final int relativeCard = R.layout.item_dp_maker;
  public static final int relativeImage = R.layout.relative_image;
  public static final int singleText = R.layout.single_text;
  public static final int cardImagePair = R.layout.card_image_pair;
  public static final int stickerEditor = R.layout.activity_custom_templates_edit;
  public static final int constraintCardText = R.layout.constraint_card_text;
  public static final int relativeCardImages = R.layout.relative_card_images;
  public static final int screenLayout = R.layout.screen_layout;
  public static final int recyclerPage = R.layout.recycler_page;
  public static final int cardInfo = R.layout.card_info;
  public static final int itemInfo = R.layout.item_info;
}
