package app.ids;

/**
 * One non-final static int, 2131689473, above all ResourceIdsF values.
 */
public abstract class ResourceIdsG {
  public static int resourceIdGa = 2131689473;
}
