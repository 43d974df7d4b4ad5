package app.listener

import com.jalsavan.advancesecuregallery.datalayers.models.AlbumDataModel

/** An album tile was tapped, with the grid's selection mode and the album's title. */
interface AlbumActionListener {
    fun onAlbumClick(album: AlbumDataModel.AlbumData, position: Int, selectionMode: Boolean, albumName: String)
}
