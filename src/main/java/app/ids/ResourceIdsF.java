/*
 * Holds a table of int ids as public static fields that other code reads by name; dotsPager,
 * recyclerScreen and galleryScreen copy values from the generated R class, and the rest are fixed
 * literals. No method is declared, so any order of reads works.
 */
package app.ids;

import com.jalsavan.advancesecuregallery.R;

/**
 * Abstract, so it cannot be created with new; the first read of any field runs every initializer
 * below in written order.
 */
public abstract class ResourceIdsF {
  /**
   * Not final, so readers fetch the current value at run time rather than a copy inlined by javac,
   * and a write from elsewhere changes it for every reader.
   */
  public static int dotsPager = R.layout.dots_pager;
  public static int recyclerScreen = R.layout.recycler_screen;
  /**
   * Literal fields keep the value written here whatever the generated R class holds; only the
   * three fields that read R track it.
   */
  public static int resourceIdFA = 2131558475;
  public static int resourceIdFB = 2131558476;
  public static int resourceIdFC = 2131558477;
  public static int resourceIdFD = 2131558478;
  public static int resourceIdFE = 2131558479;
  public static int resourceIdFF = 2131558480;
  public static int resourceIdFG = 2131558481;
  public static int resourceIdFH = 2131558482;
  public static int resourceIdFI = 2131558483;
  public static int resourceIdFJ = 2131558484;
  /**
   * From FA to FJ the values climb by one, then FK skips to 2131558486, so no field holds
   * 2131558485.
   */
  public static int resourceIdFK = 2131558486;
  public static int resourceIdFL = 2131558487;
  public static int resourceIdFM = 2131558488;
  public static int resourceIdFN = 2131558489;
  public static int resourceIdFO = 2131558501;
  public static int resourceIdFP = 2131558502;
  public static int resourceIdFQ = 2131558506;
  public static int resourceIdFR = 2131558507;
  public static int resourceIdFS = 2131558508;
  public static int resourceIdFT = 2131558509;
  public static int resourceIdFU = 2131558510;
  public static int resourceIdFV = 2131558511;
  public static int resourceIdFW = 2131558512;
  public static int resourceIdFX = 2131558513;
  public static int resourceIdFY = 2131558514;
  public static int resourceIdFZ = 2131558515;
  /**
   * Fields sort by name, uppercase before lowercase, not by value, so this lowercase run starting
   * at 2131558428 sits below every uppercase value and finding a field by number needs a scan.
   */
  public static int resourceIdFa = 2131558428;
  public static int resourceIdFa0 = 2131558516;
  public static int resourceIdFb = 2131558429;
  public static int resourceIdFb0 = 2131558517;
  public static int resourceIdFc = 2131558430;
  public static int resourceIdFc0 = 2131558518;
  public static int resourceIdFd = 2131558431;
  public static int resourceIdFd0 = 2131558519;
  public static int resourceIdFe = 2131558432;
  public static int resourceIdFe0 = 2131558520;
  public static int resourceIdFf = 2131558433;
  public static int resourceIdFf0 = 2131558521;
  public static int resourceIdFg = 2131558435;
  public static int resourceIdFg0 = 2131558522;
  public static int resourceIdFh = 2131558436;
  public static int resourceIdFh0 = 2131558523;
  public static int resourceIdFi = 2131558437;
  public static int resourceIdFi0 = 2131558525;
  public static int resourceIdFj = 2131558438;
  public static int resourceIdFj0 = 2131558531;
  public static int resourceIdFk = 2131558439;
  public static int resourceIdFk0 = 2131558534;
  public static int resourceIdFl = 2131558440;
  public static int resourceIdFl0 = 2131558537;
  public static int resourceIdFm = 2131558441;
  public static int resourceIdFm0 = 2131558610;
  public static int resourceIdFn = 2131558442;
  public static int resourceIdFo = 2131558443;
  public static int resourceIdFp = 2131558444;
  public static int resourceIdFq = 2131558445;
  public static int resourceIdFr = 2131558446;
  public static int resourceIdFs = 2131558447;
  public static int resourceIdFt = 2131558448;
  public static int resourceIdFu = 2131558449;
  public static int resourceIdFv = 2131558450;
  public static int resourceIdFw = 2131558451;
  public static int resourceIdFx = 2131558452;
  public static int resourceIdFy = 2131558453;
  public static int resourceIdFz = 2131558458;
  public static int galleryScreen = R.layout.activity_dp_maker;
}
