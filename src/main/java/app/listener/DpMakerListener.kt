package app.listener

/**
 * Told which entry of a DP-maker list was picked (DpMakerItemAdapter): a colour as an Int in
 * colour mode, a drawable name otherwise, and its position.
 */
interface DpMakerListener {
    fun onSelected(resourceName: Any, selectedIndex: Int)
}
