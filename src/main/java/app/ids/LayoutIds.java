package app.ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's layout resources under the names its bindings use. Members sorted alphabetically. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int itemCard = R.layout.activity_premium_buy;
  public static final int sheet = R.layout.sheet;
  public static final int videoCrop = R.layout.video_crop;
}
