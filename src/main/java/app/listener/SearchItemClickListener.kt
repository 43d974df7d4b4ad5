package app.listener

/** A year or location card of the search screen was tapped. */
interface SearchItemClickListener {
    fun onItemClick(name: String, isLocation: Boolean)
}
