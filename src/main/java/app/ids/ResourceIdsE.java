package app.ids;

import com.jalsavan.advancesecuregallery.R;

/**
 * Holds only static int fields. Being abstract, it can't be created with new, though a subclass
 * could still be declared, and that subclass would share these same static fields rather than get
 * its own copies. All values lie between 2131361797 (Ea) and 2131362908 (EW7). No value in
 * ResourceIdsF, ResourceIdsG, ResourceIdsH or ResourceIdsI falls in that range, so a value alone
 * tells which of these classes declares it. Every value is well below Integer.MAX_VALUE,
 * 2147483647, so all of them fit in int.
 */
public abstract class ResourceIdsE {
  public static int dotsIndicator = R.id.dotsIndicator;
  public static int pagerPanel = R.id.pagerPanel;
  public static int pagerTitle = R.id.pagerTitle;
  public static int previewAlbumButton = R.id.previewAlbumButton;
  public static int previewEditButton = R.id.previewEditButton;
  public static int previewHideButton = R.id.previewHideButton;
  public static int viewPager = R.id.viewPager;
  /**
   * None of these fields is final, so none is a compile-time constant. Each read fetches the
   * current value at run time, and the fields can't be used as switch case labels or annotation
   * values. Any assignment from elsewhere changes what every later reader sees, in every class
   * that reads it.
   */
  public static int resourceIdEA = 2131361978;
  public static int resourceIdEA0 = 2131362195;
  public static int resourceIdEA1 = 2131362253;
  public static int resourceIdEA2 = 2131362321;
  public static int resourceIdEA3 = 2131362379;
  public static int resourceIdEA4 = 2131362588;
  public static int resourceIdEA5 = 2131362759;
  public static int resourceIdEA6 = 2131362815;
  public static int resourceIdEA7 = 2131362868;
  public static int resourceIdEB = 2131361979;
  public static int resourceIdEB0 = 2131362196;
  public static int resourceIdEB1 = 2131362254;
  public static int resourceIdEB2 = 2131362322;
  public static int resourceIdEB3 = 2131362381;
  public static int resourceIdEB4 = 2131362589;
  public static int resourceIdEB5 = 2131362760;
  public static int resourceIdEB6 = 2131362816;
  public static int resourceIdEB7 = 2131362869;
  public static int resourceIdEC = 2131361980;
  public static int resourceIdEC0 = 2131362197;
  public static int resourceIdEC1 = 2131362255;
  public static int resourceIdEC2 = 2131362323;
  public static int resourceIdEC3 = 2131362382;
  public static int resourceIdEC4 = 2131362590;
  public static int resourceIdEC5 = 2131362761;
  public static int resourceIdEC6 = 2131362817;
  public static int resourceIdEC7 = 2131362870;
  public static int resourceIdED = 2131361981;
  public static int resourceIdED0 = 2131362198;
  public static int resourceIdED1 = 2131362256;
  public static int resourceIdED2 = 2131362324;
  /**
   * Steps between neighbours vary widely. EC3 is 2131362382 and ED3 is 2131362449, a gap of 67,
   * while EA3 to EB3 is a gap of two, 2131362379 to 2131362381. The 4 run is similar: ED4 is
   * 2131362608 and EK4 is 2131362679.
   */
  public static int resourceIdED3 = 2131362449;
  public static int resourceIdED4 = 2131362608;
  public static int resourceIdED5 = 2131362762;
  public static int resourceIdED6 = 2131362818;
  public static int resourceIdED7 = 2131362871;
  public static int resourceIdEE = 2131361982;
  public static int resourceIdEE0 = 2131362199;
  public static int resourceIdEE1 = 2131362257;
  public static int resourceIdEE2 = 2131362326;
  public static int resourceIdEE3 = 2131362505;
  public static int resourceIdEE4 = 2131362609;
  public static int resourceIdEE5 = 2131362763;
  public static int resourceIdEE6 = 2131362819;
  public static int resourceIdEE7 = 2131362872;
  public static int resourceIdEF = 2131361984;
  public static int resourceIdEF0 = 2131362200;
  public static int resourceIdEF1 = 2131362258;
  public static int resourceIdEF2 = 2131362327;
  public static int resourceIdEF3 = 2131362510;
  public static int resourceIdEF4 = 2131362623;
  public static int resourceIdEF5 = 2131362764;
  public static int resourceIdEF6 = 2131362820;
  public static int resourceIdEF7 = 2131362873;
  public static int resourceIdEG = 2131361986;
  public static int resourceIdEG0 = 2131362201;
  public static int resourceIdEG1 = 2131362259;
  public static int resourceIdEG2 = 2131362329;
  public static int resourceIdEG3 = 2131362531;
  public static int resourceIdEG4 = 2131362624;
  public static int resourceIdEG5 = 2131362765;
  public static int resourceIdEG6 = 2131362821;
  public static int resourceIdEG7 = 2131362874;
  public static int resourceIdEH = 2131361987;
  public static int resourceIdEH0 = 2131362202;
  public static int resourceIdEH1 = 2131362260;
  public static int resourceIdEH2 = 2131362330;
  public static int resourceIdEH3 = 2131362532;
  public static int resourceIdEH4 = 2131362656;
  public static int resourceIdEH5 = 2131362766;
  public static int resourceIdEH6 = 2131362822;
  public static int resourceIdEH7 = 2131362875;
  public static int resourceIdEI = 2131361988;
  public static int resourceIdEI0 = 2131362203;
  public static int resourceIdEI1 = 2131362261;
  public static int resourceIdEI2 = 2131362331;
  public static int resourceIdEI3 = 2131362533;
  public static int resourceIdEI4 = 2131362663;
  public static int resourceIdEI5 = 2131362767;
  public static int resourceIdEI6 = 2131362823;
  public static int resourceIdEI7 = 2131362876;
  public static int resourceIdEJ = 2131361989;
  public static int resourceIdEJ0 = 2131362204;
  public static int resourceIdEJ1 = 2131362262;
  public static int resourceIdEJ2 = 2131362332;
  public static int resourceIdEJ3 = 2131362534;
  public static int resourceIdEJ4 = 2131362664;
  public static int resourceIdEJ5 = 2131362770;
  public static int resourceIdEJ6 = 2131362824;
  public static int resourceIdEJ7 = 2131362877;
  public static int resourceIdEK = 2131361990;
  public static int resourceIdEK0 = 2131362205;
  public static int resourceIdEK1 = 2131362263;
  public static int resourceIdEK2 = 2131362333;
  public static int resourceIdEK3 = 2131362535;
  public static int resourceIdEK4 = 2131362679;
  public static int resourceIdEK5 = 2131362771;
  public static int resourceIdEK6 = 2131362825;
  public static int resourceIdEK7 = 2131362879;
  public static int resourceIdEL = 2131361991;
  public static int resourceIdEL0 = 2131362207;
  public static int resourceIdEL1 = 2131362264;
  public static int resourceIdEL2 = 2131362334;
  public static int resourceIdEL3 = 2131362536;
  public static int resourceIdEL4 = 2131362696;
  public static int resourceIdEL5 = 2131362772;
  public static int resourceIdEL6 = 2131362826;
  public static int resourceIdEL7 = 2131362888;
  public static int resourceIdEM = 2131361992;
  public static int resourceIdEM0 = 2131362208;
  public static int resourceIdEM1 = 2131362265;
  public static int resourceIdEM2 = 2131362335;
  public static int resourceIdEM3 = 2131362538;
  public static int resourceIdEM4 = 2131362702;
  public static int resourceIdEM5 = 2131362773;
  public static int resourceIdEM6 = 2131362827;
  public static int resourceIdEM7 = 2131362889;
  public static int resourceIdEN = 2131361993;
  public static int resourceIdEN0 = 2131362209;
  public static int resourceIdEN1 = 2131362266;
  public static int resourceIdEN2 = 2131362337;
  public static int resourceIdEN3 = 2131362539;
  public static int resourceIdEN4 = 2131362705;
  public static int resourceIdEN5 = 2131362774;
  public static int resourceIdEN6 = 2131362828;
  public static int resourceIdEN7 = 2131362890;
  public static int resourceIdEO = 2131361994;
  public static int resourceIdEO0 = 2131362210;
  public static int resourceIdEO1 = 2131362267;
  public static int resourceIdEO2 = 2131362339;
  public static int resourceIdEO3 = 2131362540;
  public static int resourceIdEO4 = 2131362706;
  public static int resourceIdEO5 = 2131362775;
  public static int resourceIdEO6 = 2131362829;
  public static int resourceIdEO7 = 2131362891;
  public static int resourceIdEP = 2131361995;
  public static int resourceIdEP0 = 2131362211;
  public static int resourceIdEP1 = 2131362268;
  public static int resourceIdEP2 = 2131362340;
  public static int resourceIdEP3 = 2131362541;
  public static int resourceIdEP4 = 2131362720;
  public static int resourceIdEP5 = 2131362776;
  public static int resourceIdEP6 = 2131362830;
  public static int resourceIdEP7 = 2131362892;
  public static int resourceIdEQ = 2131361997;
  public static int resourceIdEQ0 = 2131362212;
  public static int resourceIdEQ1 = 2131362269;
  public static int resourceIdEQ2 = 2131362341;
  public static int resourceIdEQ3 = 2131362542;
  public static int resourceIdEQ4 = 2131362721;
  public static int resourceIdEQ5 = 2131362777;
  public static int resourceIdEQ6 = 2131362831;
  public static int resourceIdEQ7 = 2131362893;
  public static int resourceIdER = 2131361998;
  public static int resourceIdER0 = 2131362213;
  public static int resourceIdER1 = 2131362270;
  public static int resourceIdER2 = 2131362342;
  public static int resourceIdER3 = 2131362543;
  public static int resourceIdER4 = 2131362722;
  public static int resourceIdER5 = 2131362778;
  public static int resourceIdER6 = 2131362832;
  public static int resourceIdER7 = 2131362894;
  public static int resourceIdES = 2131361999;
  public static int resourceIdES0 = 2131362214;
  public static int resourceIdES1 = 2131362271;
  public static int resourceIdES2 = 2131362343;
  public static int resourceIdES3 = 2131362544;
  public static int resourceIdES4 = 2131362723;
  public static int resourceIdES5 = 2131362779;
  public static int resourceIdES6 = 2131362833;
  public static int resourceIdES7 = 2131362895;
  public static int resourceIdET = 2131362000;
  public static int resourceIdET0 = 2131362215;
  public static int resourceIdET1 = 2131362272;
  public static int resourceIdET2 = 2131362344;
  public static int resourceIdET3 = 2131362547;
  public static int resourceIdET4 = 2131362724;
  public static int resourceIdET5 = 2131362780;
  public static int resourceIdET6 = 2131362835;
  public static int resourceIdET7 = 2131362896;
  public static int resourceIdEU = 2131362001;
  public static int resourceIdEU0 = 2131362216;
  public static int resourceIdEU1 = 2131362273;
  public static int resourceIdEU2 = 2131362345;
  public static int resourceIdEU3 = 2131362548;
  public static int resourceIdEU4 = 2131362725;
  public static int resourceIdEU5 = 2131362781;
  public static int resourceIdEU6 = 2131362836;
  public static int resourceIdEU7 = 2131362897;
  public static int resourceIdEV = 2131362002;
  public static int resourceIdEV0 = 2131362217;
  public static int resourceIdEV1 = 2131362274;
  public static int resourceIdEV2 = 2131362346;
  public static int resourceIdEV3 = 2131362549;
  public static int resourceIdEV4 = 2131362726;
  public static int resourceIdEV5 = 2131362782;
  public static int resourceIdEV6 = 2131362837;
  public static int resourceIdEV7 = 2131362898;
  /**
   * Values rise along the name sequence, but not one at a time. EV is 2131362002 and EW is
   * 2131362027, a step of 25. Because the steps vary, no ID here can be computed from a neighbour
   * by adding an offset; each one must be read from its own field.
   */
  public static int resourceIdEW = 2131362027;
  public static int resourceIdEW0 = 2131362218;
  public static int resourceIdEW1 = 2131362275;
  public static int resourceIdEW2 = 2131362347;
  public static int resourceIdEW3 = 2131362550;
  public static int resourceIdEW4 = 2131362727;
  public static int resourceIdEW5 = 2131362783;
  public static int resourceIdEW6 = 2131362838;
  /**
   * EW7, 2131362908, is the largest value in this class, and the value sequence ends with it. So
   * the digit-7 names stop partway through the upper-case letters: there is no EX7, EY7 or EZ7.
   */
  public static int resourceIdEW7 = 2131362908;
  public static int resourceIdEX = 2131362044;
  public static int resourceIdEX0 = 2131362219;
  public static int resourceIdEX1 = 2131362276;
  public static int resourceIdEX2 = 2131362348;
  public static int resourceIdEX3 = 2131362551;
  public static int resourceIdEX4 = 2131362728;
  public static int resourceIdEX5 = 2131362784;
  public static int resourceIdEX6 = 2131362839;
  public static int resourceIdEY = 2131362045;
  public static int resourceIdEY0 = 2131362220;
  public static int resourceIdEY1 = 2131362277;
  public static int resourceIdEY2 = 2131362349;
  public static int resourceIdEY3 = 2131362552;
  public static int resourceIdEY4 = 2131362729;
  public static int resourceIdEY5 = 2131362785;
  public static int resourceIdEY6 = 2131362840;
  /**
   * EZ, 2131362046, is the last name without a digit suffix in value order. The next value, Ea0 at
   * 2131362049, starts the 0-suffixed names. It does not continue with any unsuffixed name listed
   * below.
   */
  public static int resourceIdEZ = 2131362046;
  public static int resourceIdEZ0 = 2131362221;
  public static int resourceIdEZ1 = 2131362278;
  public static int resourceIdEZ2 = 2131362350;
  public static int resourceIdEZ3 = 2131362553;
  public static int resourceIdEZ4 = 2131362732;
  public static int resourceIdEZ5 = 2131362786;
  public static int resourceIdEZ6 = 2131362841;
  /**
   * The listing order is not the value order. Values rise strictly along Ea to Ez, then EA to EZ,
   * then Ea0 to Ez0, EA0 to EZ0, Ea1 to Ez1, and so on up to EW7. For example, Ez is 2131361977
   * and EA is 2131361978. Ea, although listed after every upper-case name, holds the smallest
   * value, 2131361797. Since the values strictly rise along that sequence, no two fields in this
   * class hold the same value. A new field placed out of that order, or one reusing an existing
   * value, would break both rules.
   */
  public static int resourceIdEa = 2131361797;
  public static int resourceIdEa0 = 2131362049;
  public static int resourceIdEa1 = 2131362222;
  public static int resourceIdEa2 = 2131362279;
  public static int resourceIdEa3 = 2131362351;
  public static int resourceIdEa4 = 2131362554;
  public static int resourceIdEa5 = 2131362733;
  public static int resourceIdEa6 = 2131362787;
  public static int resourceIdEa7 = 2131362842;
  /**
   * Eb is 2131361799, two above Ea. The step to Ec is 71, reaching 2131361870. Elsewhere
   * neighbours differ by exactly one, as along Ek to Er.
   */
  public static int resourceIdEb = 2131361799;
  public static int resourceIdEb0 = 2131362124;
  public static int resourceIdEb1 = 2131362223;
  public static int resourceIdEb2 = 2131362280;
  public static int resourceIdEb3 = 2131362352;
  public static int resourceIdEb4 = 2131362559;
  public static int resourceIdEb5 = 2131362734;
  public static int resourceIdEb6 = 2131362788;
  public static int resourceIdEb7 = 2131362843;
  public static int resourceIdEc = 2131361870;
  public static int resourceIdEc0 = 2131362135;
  public static int resourceIdEc1 = 2131362224;
  public static int resourceIdEc2 = 2131362284;
  public static int resourceIdEc3 = 2131362353;
  public static int resourceIdEc4 = 2131362560;
  public static int resourceIdEc5 = 2131362735;
  public static int resourceIdEc6 = 2131362789;
  public static int resourceIdEc7 = 2131362844;
  public static int resourceIdEd = 2131361871;
  public static int resourceIdEd0 = 2131362150;
  public static int resourceIdEd1 = 2131362225;
  public static int resourceIdEd2 = 2131362296;
  public static int resourceIdEd3 = 2131362354;
  public static int resourceIdEd4 = 2131362561;
  public static int resourceIdEd5 = 2131362736;
  public static int resourceIdEd6 = 2131362790;
  public static int resourceIdEd7 = 2131362845;
  public static int resourceIdEe = 2131361872;
  public static int resourceIdEe0 = 2131362152;
  public static int resourceIdEe1 = 2131362226;
  public static int resourceIdEe2 = 2131362298;
  public static int resourceIdEe3 = 2131362355;
  public static int resourceIdEe4 = 2131362562;
  public static int resourceIdEe5 = 2131362737;
  public static int resourceIdEe6 = 2131362791;
  public static int resourceIdEe7 = 2131362846;
  public static int resourceIdEf = 2131361913;
  public static int resourceIdEf0 = 2131362160;
  public static int resourceIdEf1 = 2131362227;
  public static int resourceIdEf2 = 2131362300;
  public static int resourceIdEf3 = 2131362356;
  public static int resourceIdEf4 = 2131362563;
  public static int resourceIdEf5 = 2131362738;
  public static int resourceIdEf6 = 2131362792;
  public static int resourceIdEf7 = 2131362847;
  public static int resourceIdEg = 2131361919;
  public static int resourceIdEg0 = 2131362161;
  public static int resourceIdEg1 = 2131362228;
  public static int resourceIdEg2 = 2131362301;
  public static int resourceIdEg3 = 2131362357;
  public static int resourceIdEg4 = 2131362564;
  public static int resourceIdEg5 = 2131362739;
  public static int resourceIdEg6 = 2131362794;
  public static int resourceIdEg7 = 2131362848;
  public static int resourceIdEh = 2131361921;
  public static int resourceIdEh0 = 2131362165;
  public static int resourceIdEh1 = 2131362229;
  public static int resourceIdEh2 = 2131362302;
  public static int resourceIdEh3 = 2131362358;
  public static int resourceIdEh4 = 2131362565;
  public static int resourceIdEh5 = 2131362740;
  public static int resourceIdEh6 = 2131362795;
  public static int resourceIdEh7 = 2131362849;
  public static int resourceIdEi = 2131361936;
  public static int resourceIdEi0 = 2131362166;
  public static int resourceIdEi1 = 2131362230;
  public static int resourceIdEi2 = 2131362303;
  public static int resourceIdEi3 = 2131362359;
  public static int resourceIdEi4 = 2131362566;
  public static int resourceIdEi5 = 2131362741;
  public static int resourceIdEi6 = 2131362796;
  public static int resourceIdEi7 = 2131362850;
  public static int resourceIdEj = 2131361938;
  public static int resourceIdEj0 = 2131362177;
  public static int resourceIdEj1 = 2131362231;
  public static int resourceIdEj2 = 2131362304;
  public static int resourceIdEj3 = 2131362360;
  public static int resourceIdEj4 = 2131362567;
  public static int resourceIdEj5 = 2131362742;
  public static int resourceIdEj6 = 2131362797;
  public static int resourceIdEj7 = 2131362851;
  public static int resourceIdEk = 2131361939;
  public static int resourceIdEk0 = 2131362179;
  public static int resourceIdEk1 = 2131362232;
  public static int resourceIdEk2 = 2131362305;
  public static int resourceIdEk3 = 2131362361;
  public static int resourceIdEk4 = 2131362568;
  public static int resourceIdEk5 = 2131362743;
  public static int resourceIdEk6 = 2131362798;
  public static int resourceIdEk7 = 2131362852;
  public static int resourceIdEl = 2131361940;
  public static int resourceIdEl0 = 2131362180;
  public static int resourceIdEl1 = 2131362233;
  public static int resourceIdEl2 = 2131362306;
  public static int resourceIdEl3 = 2131362362;
  public static int resourceIdEl4 = 2131362569;
  public static int resourceIdEl5 = 2131362744;
  public static int resourceIdEl6 = 2131362799;
  public static int resourceIdEl7 = 2131362853;
  public static int resourceIdEm = 2131361941;
  public static int resourceIdEm0 = 2131362181;
  public static int resourceIdEm1 = 2131362234;
  public static int resourceIdEm2 = 2131362307;
  public static int resourceIdEm3 = 2131362363;
  public static int resourceIdEm4 = 2131362570;
  public static int resourceIdEm5 = 2131362745;
  public static int resourceIdEm6 = 2131362800;
  public static int resourceIdEm7 = 2131362854;
  public static int resourceIdEn = 2131361942;
  public static int resourceIdEn0 = 2131362182;
  public static int resourceIdEn1 = 2131362235;
  public static int resourceIdEn2 = 2131362308;
  public static int resourceIdEn3 = 2131362364;
  public static int resourceIdEn4 = 2131362571;
  public static int resourceIdEn5 = 2131362746;
  public static int resourceIdEn6 = 2131362801;
  public static int resourceIdEn7 = 2131362855;
  public static int resourceIdEo = 2131361943;
  public static int resourceIdEo0 = 2131362183;
  public static int resourceIdEo1 = 2131362236;
  public static int resourceIdEo2 = 2131362309;
  public static int resourceIdEo3 = 2131362365;
  public static int resourceIdEo4 = 2131362572;
  public static int resourceIdEo5 = 2131362747;
  public static int resourceIdEo6 = 2131362802;
  public static int resourceIdEo7 = 2131362856;
  public static int resourceIdEp = 2131361944;
  public static int resourceIdEp0 = 2131362184;
  public static int resourceIdEp1 = 2131362237;
  public static int resourceIdEp2 = 2131362310;
  public static int resourceIdEp3 = 2131362366;
  public static int resourceIdEp4 = 2131362573;
  public static int resourceIdEp5 = 2131362748;
  public static int resourceIdEp6 = 2131362803;
  public static int resourceIdEp7 = 2131362857;
  public static int resourceIdEq = 2131361945;
  public static int resourceIdEq0 = 2131362185;
  public static int resourceIdEq1 = 2131362238;
  public static int resourceIdEq2 = 2131362311;
  public static int resourceIdEq3 = 2131362367;
  public static int resourceIdEq4 = 2131362574;
  public static int resourceIdEq5 = 2131362749;
  public static int resourceIdEq6 = 2131362805;
  public static int resourceIdEq7 = 2131362858;
  public static int resourceIdEr = 2131361946;
  public static int resourceIdEr0 = 2131362186;
  public static int resourceIdEr1 = 2131362239;
  public static int resourceIdEr2 = 2131362312;
  public static int resourceIdEr3 = 2131362368;
  public static int resourceIdEr4 = 2131362575;
  public static int resourceIdEr5 = 2131362750;
  public static int resourceIdEr6 = 2131362806;
  public static int resourceIdEr7 = 2131362859;
  public static int resourceIdEs = 2131361953;
  public static int resourceIdEs0 = 2131362187;
  public static int resourceIdEs1 = 2131362245;
  public static int resourceIdEs2 = 2131362313;
  public static int resourceIdEs3 = 2131362369;
  public static int resourceIdEs4 = 2131362576;
  public static int resourceIdEs5 = 2131362751;
  public static int resourceIdEs6 = 2131362807;
  public static int resourceIdEs7 = 2131362860;
  public static int resourceIdEt = 2131361966;
  public static int resourceIdEt0 = 2131362188;
  public static int resourceIdEt1 = 2131362246;
  public static int resourceIdEt2 = 2131362314;
  public static int resourceIdEt3 = 2131362370;
  public static int resourceIdEt4 = 2131362577;
  public static int resourceIdEt5 = 2131362752;
  public static int resourceIdEt6 = 2131362808;
  public static int resourceIdEt7 = 2131362861;
  public static int resourceIdEu = 2131361967;
  public static int resourceIdEu0 = 2131362189;
  public static int resourceIdEu1 = 2131362247;
  public static int resourceIdEu2 = 2131362315;
  public static int resourceIdEu3 = 2131362371;
  public static int resourceIdEu4 = 2131362578;
  public static int resourceIdEu5 = 2131362753;
  public static int resourceIdEu6 = 2131362809;
  public static int resourceIdEu7 = 2131362862;
  public static int resourceIdEv = 2131361968;
  public static int resourceIdEv0 = 2131362190;
  public static int resourceIdEv1 = 2131362248;
  public static int resourceIdEv2 = 2131362316;
  public static int resourceIdEv3 = 2131362372;
  public static int resourceIdEv4 = 2131362579;
  public static int resourceIdEv5 = 2131362754;
  public static int resourceIdEv6 = 2131362810;
  public static int resourceIdEv7 = 2131362863;
  public static int resourceIdEw = 2131361974;
  public static int resourceIdEw0 = 2131362191;
  public static int resourceIdEw1 = 2131362249;
  public static int resourceIdEw2 = 2131362317;
  public static int resourceIdEw3 = 2131362375;
  public static int resourceIdEw4 = 2131362580;
  public static int resourceIdEw5 = 2131362755;
  public static int resourceIdEw6 = 2131362811;
  public static int resourceIdEw7 = 2131362864;
  public static int resourceIdEx = 2131361975;
  public static int resourceIdEx0 = 2131362192;
  public static int resourceIdEx1 = 2131362250;
  public static int resourceIdEx2 = 2131362318;
  public static int resourceIdEx3 = 2131362376;
  public static int resourceIdEx4 = 2131362585;
  public static int resourceIdEx5 = 2131362756;
  public static int resourceIdEx6 = 2131362812;
  public static int resourceIdEx7 = 2131362865;
  public static int resourceIdEy = 2131361976;
  public static int resourceIdEy0 = 2131362193;
  public static int resourceIdEy1 = 2131362251;
  public static int resourceIdEy2 = 2131362319;
  public static int resourceIdEy3 = 2131362377;
  public static int resourceIdEy4 = 2131362586;
  public static int resourceIdEy5 = 2131362757;
  public static int resourceIdEy6 = 2131362813;
  public static int resourceIdEy7 = 2131362866;
  public static int resourceIdEz = 2131361977;
  public static int resourceIdEz0 = 2131362194;
  public static int resourceIdEz1 = 2131362252;
  public static int resourceIdEz2 = 2131362320;
  public static int resourceIdEz3 = 2131362378;
  public static int resourceIdEz4 = 2131362587;
  public static int resourceIdEz5 = 2131362758;
  public static int resourceIdEz6 = 2131362814;
  /**
   * Ez7 is last in the listing but not last in value. EA7 is 2131362868, one above Ez7's
   * 2131362867, and the upper-case 7 run, EA7 to EW7, lies entirely above it. The same pattern
   * holds at every suffix: z ends just before A begins.
   */
  public static int resourceIdEz7 = 2131362867;

  // The DP maker's views (GalleryScreenBinding, layout activity_dp_maker).
  public static int galleryImage1 = R.id.sourceImage;
  public static int galleryImage2 = R.id.foregroundImage;
  public static int galleryImage3 = R.id.frameImage;
  public static int galleryImage4 = R.id.patternImage;
  public static int galleryImage5 = R.id.colorImage;
  public static int galleryImage6 = R.id.frameButtonIcon;
  public static int galleryImage7 = R.id.backgroundButtonIcon;
  public static int galleryImage8 = R.id.patternButtonIcon;
  public static int galleryImage9 = R.id.colorButtonIcon;
  public static int galleryImage10 = R.id.frameTitleIcon;
  public static int galleryImage11 = R.id.backgroundTitleIcon;
  public static int galleryPanel1 = R.id.frameButton;
  public static int galleryPanel2 = R.id.backgroundButton;
  public static int galleryPanel3 = R.id.patternButton;
  public static int galleryPanel4 = R.id.colorButton;
  public static int galleryPanel5 = R.id.mainOptionsLayout;
  public static int galleryPanel6 = R.id.backgroundTabsLayout;
  public static int galleryPanel7 = R.id.frameOptionsLayout;
  public static int galleryPanel8 = R.id.backgroundOptionsLayout;
  public static int galleryPanel9 = R.id.contentPanel;
  public static int animationView = R.id.animationView;
  public static int gallerySection1 = R.id.pictureArea;
  public static int gallerySection2 = R.id.optionsArea;
  public static int gallerySection3 = R.id.frameListArea;
  public static int gallerySection4 = R.id.backgroundListArea;
  public static int galleryRecyclerView1 = R.id.frameRecyclerView;
  public static int galleryRecyclerView2 = R.id.backgroundRecyclerView;
  public static int gallerySquareLayout1 = R.id.slBackGround;
  public static int gallerySquareLayout2 = R.id.slFrame;
  public static int toolbarLayout = R.id.toolbarLayout;
  public static int galleryText1 = R.id.frameTitleText;
  public static int galleryText2 = R.id.frameButtonText;
  public static int galleryText3 = R.id.backgroundButtonText;
  public static int galleryText4 = R.id.patternButtonText;
  public static int galleryText5 = R.id.colorButtonText;
}
