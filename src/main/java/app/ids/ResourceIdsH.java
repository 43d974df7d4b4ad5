/*
 * Holds int ids as public static fields read by name from elsewhere; alreadyPremium and
 * purchaseQueryFailed copy values from the generated R class, and the rest are fixed literals. No
 * method is declared, so the class holds no logic or call order.
 */
package app.ids;

import com.jalsavan.advancesecuregallery.R;

/**
 * Abstract and without methods, it only groups fields; the first read of any field runs every
 * initializer below in written order.
 */
public abstract class ResourceIdsH {
  /**
   * Not final, so readers fetch the current value at run time rather than an inlined copy, and a
   * write from elsewhere would change it for every reader.
   */
  public static int alreadyPremium = R.string.alreadyPremium;
  public static int purchaseQueryFailed = R.string.purchaseQueryFailed;
  /**
   * Each literal stays fixed regardless of what R holds; no two literal fields here share a value,
   * so one number maps back to at most one literal name.
   */
  public static int resourceIdHA = 2131886331;
  /**
   * Only three uppercase names carry the 0 suffix, HA0 to HC0, and they hold the highest values
   * here, 2131886623 up to 2131886633.
   */
  public static int resourceIdHA0 = 2131886623;
  public static int resourceIdHB = 2131886334;
  public static int resourceIdHB0 = 2131886632;
  public static int resourceIdHC = 2131886340;
  public static int resourceIdHC0 = 2131886633;
  public static int resourceIdHD = 2131886342;
  public static int resourceIdHE = 2131886344;
  public static int resourceIdHF = 2131886392;
  public static int resourceIdHG = 2131886470;
  public static int resourceIdHH = 2131886471;
  public static int resourceIdHI = 2131886473;
  public static int resourceIdHJ = 2131886478;
  public static int resourceIdHK = 2131886480;
  public static int resourceIdHL = 2131886483;
  public static int resourceIdHM = 2131886495;
  public static int resourceIdHN = 2131886498;
  public static int resourceIdHO = 2131886506;
  public static int resourceIdHP = 2131886508;
  public static int resourceIdHQ = 2131886510;
  public static int resourceIdHR = 2131886511;
  public static int resourceIdHS = 2131886513;
  public static int resourceIdHT = 2131886514;
  public static int resourceIdHU = 2131886515;
  public static int resourceIdHV = 2131886518;
  public static int resourceIdHW = 2131886521;
  public static int resourceIdHX = 2131886522;
  public static int resourceIdHY = 2131886523;
  public static int resourceIdHZ = 2131886524;
  /**
   * Declaration order follows the names, uppercase then lowercase, so values jump: HZ is
   * 2131886524 while Ha drops to 2131886081.
   */
  public static int resourceIdHa = 2131886081;
  /**
   * Lowercase names with a trailing 0 carry on past the uppercase run: Ha0 at 2131886525 follows
   * HZ at 2131886524, and the series ends with Hz0 at 2131886622 just before HA0 at 2131886623.
   */
  public static int resourceIdHa0 = 2131886525;
  public static int resourceIdHb = 2131886121;
  public static int resourceIdHb0 = 2131886530;
  public static int resourceIdHc = 2131886124;
  public static int resourceIdHc0 = 2131886531;
  public static int resourceIdHd = 2131886126;
  public static int resourceIdHd0 = 2131886532;
  public static int resourceIdHe = 2131886127;
  public static int resourceIdHe0 = 2131886548;
  public static int resourceIdHf = 2131886132;
  public static int resourceIdHf0 = 2131886562;
  public static int resourceIdHg = 2131886137;
  public static int resourceIdHg0 = 2131886565;
  public static int resourceIdHh = 2131886138;
  public static int resourceIdHh0 = 2131886571;
  public static int resourceIdHi = 2131886139;
  public static int resourceIdHi0 = 2131886573;
  public static int resourceIdHj = 2131886160;
  public static int resourceIdHj0 = 2131886574;
  public static int resourceIdHk = 2131886161;
  public static int resourceIdHk0 = 2131886575;
  public static int resourceIdHl = 2131886200;
  public static int resourceIdHl0 = 2131886576;
  public static int resourceIdHm = 2131886205;
  public static int resourceIdHm0 = 2131886577;
  public static int resourceIdHn = 2131886221;
  public static int resourceIdHn0 = 2131886578;
  public static int resourceIdHo = 2131886223;
  public static int resourceIdHo0 = 2131886579;
  public static int resourceIdHp = 2131886224;
  public static int resourceIdHp0 = 2131886581;
  public static int resourceIdHq = 2131886225;
  public static int resourceIdHq0 = 2131886587;
  public static int resourceIdHr = 2131886226;
  public static int resourceIdHr0 = 2131886595;
  public static int resourceIdHs = 2131886233;
  public static int resourceIdHs0 = 2131886598;
  public static int resourceIdHt = 2131886235;
  public static int resourceIdHt0 = 2131886601;
  public static int resourceIdHu = 2131886296;
  public static int resourceIdHu0 = 2131886603;
  public static int resourceIdHv = 2131886300;
  public static int resourceIdHv0 = 2131886604;
  public static int resourceIdHw = 2131886302;
  public static int resourceIdHw0 = 2131886605;
  public static int resourceIdHx = 2131886309;
  public static int resourceIdHx0 = 2131886606;
  public static int resourceIdHy = 2131886311;
  public static int resourceIdHy0 = 2131886619;
  public static int resourceIdHz = 2131886314;
  public static int resourceIdHz0 = 2131886622;
}
