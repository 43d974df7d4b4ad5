package listeners

/**
 * Told of touches on the home slider, so that its host can pause paging while a finger is down.
 */
interface SpotlightClickListener {
    fun onTouchAction(action: Int)
}
