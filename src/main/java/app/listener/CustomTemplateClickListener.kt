package app.listener

/** A collage template tab was tapped, by its position. */
interface CustomTemplateClickListener {
    fun onTemplateClick(position: Int)
}
