package app.listener

/**
 * Told which item of the popup menu (showMenuPopup) was picked: its position from 1 and its text.
 */
interface MenuItemClickListener {
    fun onMenuItemClick(position: Int, text: String)
}
