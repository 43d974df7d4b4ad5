package ids;

import com.jalsavan.advancesecuregallery.R;

/** The app's layout resources under the names its bindings use. Members sorted alphabetically. */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int drawerMain = R.layout.drawer_main;
  public static final int singleButton = R.layout.single_button;
  public static final int yearPage = R.layout.year_page;
}
