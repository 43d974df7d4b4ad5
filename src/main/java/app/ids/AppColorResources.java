package app.ids;

import com.jalsavan.advancesecuregallery.R;

/** The colours of the app that Java code reads. */
public final class AppColorResources {
  public static final int color01 = R.color.color01;
  public static final int color02 = R.color.color02;
  public static final int color03 = R.color.color03;
  public static final int color04 = R.color.color04;
  public static final int color05 = R.color.color05;
  public static final int color06 = R.color.color06;
  public static final int color07 = R.color.color07;
  public static final int color08 = R.color.color08;
  public static final int color09 = R.color.color09;
  public static final int color10 = R.color.color10;
  public static final int color11 = R.color.color11;
  public static final int color12 = R.color.color12;
  public static final int color13 = R.color.color13;
  public static final int color14 = R.color.color14;
  public static final int color15 = R.color.color15;
  public static final int color16 = R.color.color16;
  public static final int color17 = R.color.color17;
  public static final int color18 = R.color.color18;
  public static final int color19 = R.color.color19;
  public static final int color20 = R.color.color20;
  public static final int color21 = R.color.color21;
  public static final int color22 = R.color.color22;
  public static final int color23 = R.color.color23;
}
