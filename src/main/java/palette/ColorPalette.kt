package palette

/**
 * The colour swatches of the editors, as colour strings. The first entry is white: the default
 * text colour, and "no colour" where a list offers that.
 */
object ColorPalette {
    private val colors = listOf(
        "#FFFFFF", "#000000", "#808080", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
        "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B",
        "#FFC107", "#FF9800", "#FF5722", "#795548",
    )

    fun getColors(): List<String> = colors
}
