package res;

import com.jalsavan.advancesecuregallery.R;

/** The app's layout resources under the names its bindings use. Members sorted alphabetically. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int activity_video_trim = R.layout.activity_video_trim;
  public static final int item_card = R.layout.item_card;
  public static final int item_linear = R.layout.item_linear;
  public static final int item_search_card = R.layout.item_search_card;
  public static final int item_text = R.layout.item_text;
  public static final int fragment_gallery_list = R.layout.fragment_gallery_list;
  public static final int item_image = R.layout.item_image;
}
