/*
 * Holds one int id as a mutable public static field, set from a literal.
 */
package app.ids;

public abstract class ResourceIdsG {
  public static int resourceIdGa = 2131689473;
}
