/*
 * Holds one int id as a mutable public static field, set from a literal.
 */
package app.ids;

public abstract class ResourceIdsI {
  public static int resourceIdIa = 2131952056;
}
