package app.listener

/**
 * Taps on an overview strip; the flag names the strip's section (0 downloads, 1 large videos,
 * 2 favourites).
 */
interface OverViewClickListener {
    fun onOverViewClick(flag: Int)
}
