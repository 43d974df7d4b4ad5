/*
 * Defines one method that maps any object to another, given an Android Context.
 */
package transform;

import android.content.Context;

public interface Transformer {
    Object apply(Object value, Context ctx);
}
