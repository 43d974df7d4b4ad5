package app.gallery.preview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/**
 * A video of the full-screen preview. The video is the ImageModel its arguments hold under the
 * imageModelKey string; a tap plays or pauses it, and it pauses with the screen.
 */
class VideoPreviewFragment : Fragment() {
    private var video: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(requireContext())
        val videoView = VideoView(requireContext())
        frame.addView(videoView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        @Suppress("DEPRECATION")
        val model = arguments?.getSerializable(getString(R.string.imageModelKey)) as ImageModel?
        if (model != null) videoView.setVideoPath(model.path)
        frame.setOnClickListener { if (videoView.isPlaying) videoView.pause() else videoView.start() }
        video = videoView
        return frame
    }

    override fun onPause() {
        super.onPause()
        video?.pause()
    }
}
