package app.ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's layout resources under the names its bindings use. Members sorted alphabetically. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int editor = R.layout.activity_photo_edit;
  public static final int itemCard = R.layout.activity_premium_buy;
  public static final int recyclerLayout = R.layout.recycler_layout;
  public static final int sheet = R.layout.sheet;
  public static final int toolPanel = R.layout.activity_photo_collage;
  public static final int videoCrop = R.layout.video_crop;
}
