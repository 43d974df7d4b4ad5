package pairs

/**
 * A list entry of two values that the adapter reads with casts: an album title and its model, or
 * a tab icon and its selected flag.
 */
typealias ValuePair = Pair<Any?, Any?>
