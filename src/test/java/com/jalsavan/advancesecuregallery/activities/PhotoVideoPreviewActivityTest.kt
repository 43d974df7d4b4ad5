package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import app.dialog.AppConstants
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.DAY2
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.answer
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoVideoPreviewActivityTest {
    @Before
    fun setUp() {
        GalleryMedia.setUp()
        GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg", day = DAY2)
        GalleryMedia.add("v.mp4", video = true)
    }

    /** The preview as the gallery opens it on the tile of [name]. */
    private fun preview(name: String): PhotoVideoPreviewActivity {
        val home = GalleryMedia.home()
        home.binding.headerBinding.cardView1.performClick()
        val gallery = GalleryMedia.open<GalleryActivity>(home).get()
        assertTrue(waitFor { gallery.dataItems.isNotEmpty() })
        val model = gallery.dataItems.filterIsInstance<ImageModel>().first { it.name == name }
        TestSupport.idle(100)
        gallery.binding.recyclerView2.findViewHolderForAdapterPosition(gallery.dataItems.indexOf(model))!!.itemView.performClick()
        val intent = shadowOf(gallery).nextStartedActivityForResult.intent
        val preview = Robolectric.buildActivity(PhotoVideoPreviewActivity::class.java, intent).setup().get()
        assertTrue(waitFor { preview.binding.pager.adapter != null })
        return preview
    }

    @Test
    fun opensOnTheTappedItemAndItsEditor() {
        val video = preview("v")
        assertEquals(3, video.binding.pager.adapter!!.count)
        assertEquals("v", video.binding.title.text.toString())
        video.binding.editButton.performClick()
        val videoEditor = shadowOf(video).nextStartedActivity
        assertEquals(VideoEditActivity::class.java.name, videoEditor.component?.className)
        assertTrue(videoEditor.getStringExtra(AppConstants.getExtraEditScreenImagePath())!!.endsWith("v.mp4"))

        val photo = preview("b")
        assertEquals("b", photo.binding.title.text.toString())
        photo.binding.pager.currentItem = photo.binding.pager.adapter!!.count - 1
        photo.binding.editButton.performClick()
        val photoEditor = shadowOf(photo).nextStartedActivity
        assertEquals(PhotoEditActivity::class.java.name, photoEditor.component?.className)
        assertEquals(photo.binding.title.text.toString(), File(photoEditor.getStringExtra(AppConstants.getExtraEditScreenImagePath())!!).nameWithoutExtension)
    }

    @Test
    fun movesTheItemToThePickedAlbumAndHidesItInTheVault() {
        val preview = preview("a")
        val trips = File(GalleryMedia.pictures, "Trips").apply { mkdirs() }
        preview.binding.albumButton.performClick()
        val pick = answer(preview, 401, Intent().putExtra(AppConstants.extraSendAlbumPath, trips.path).putExtra(AppConstants.extraBucketName, "Trips"))
        assertTrue(pick.getBooleanExtra(AppConstants.extraIsFromPreviewScreen, false))
        assertTrue(File(trips, "a.jpg").exists())
        assertFalse(File(GalleryMedia.camera, "a.jpg").exists())

        preview.binding.hideButton.performClick()
        assertTrue(answer(preview, Activity.RESULT_OK).getBooleanExtra(AppConstants.extraHideImage, false))
        assertTrue(waitFor { preview.binding.pager.adapter!!.count == 2 })
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        val hidden: List<ImageModel> = Gson().fromJson(shadowOf(preview).resultIntent.getStringExtra("IMAGE_HIDE_FROM_PREVIEW"), HideItemListType().type)
        assertEquals(listOf("a"), hidden.map { it.name })
        assertFalse(File(trips, "a.jpg").exists())
    }
}
