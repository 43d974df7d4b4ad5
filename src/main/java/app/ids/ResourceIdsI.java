package app.ids;

/**
 * One non-final static int, 2131952056, above every ResourceIdsH value.
 */
public abstract class ResourceIdsI {
  public static int resourceIdIa = 2131952056;
}
