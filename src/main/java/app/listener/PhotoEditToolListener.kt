package app.listener

/** What the photo editor's lists report: a tool, an adjustment, a colour, a font, a preset or a crop ratio picked. */
interface PhotoEditToolListener {
    fun onToolSelected(toolPosition: Int)
    fun onToolSelected(filterPosition: Int, filterName: String)
    fun onColorSelected(colorCode: Int)
    fun onFontSelected(fontFamilyName: String)
    fun onFilterSelected(filterPosition: Int)
    fun onAspectRatioSelected(ratio: Int)
}
