package models

/** The box, in pixels, that a new text sticker's text is fitted into. */
class TextLayoutSize(val width: Int, val height: Int)
