package videoplayer

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import android.view.Surface

/**
 * Plays one video file at a time with the platform's MediaPlayer and tells a [PlaybackListener]
 * its duration once loaded, its position every 100 ms while playing, and its state (3 ready,
 * 4 ended).
 */
class VideoPlayerManager(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: PlaybackListener? = null
    private val videoPlayer = VideoPlayer()

    interface PlaybackListener {
        fun onDurationUpdated(duration: Long, position: Long)
        fun onPositionChanged(position: Long, bufferedPosition: Long, bufferedPercentage: Long)
        fun onPlaybackStateChanged(state: Int)
    }

    private val positionUpdates = object : Runnable {
        override fun run() {
            if (!videoPlayer.isPlaying()) return
            val position = videoPlayer.getCurrentPosition()
            listener?.onPositionChanged(position, videoPlayer.getDuration(), 100)
            handler.postDelayed(this, 100)
        }
    }

    fun getVideoPlayer(): VideoPlayer? = videoPlayer

    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    /** Loads [path] in place of the current video; a file that cannot be opened leaves none. */
    fun load(context: Context, path: String?) {
        videoPlayer.load(path)
    }

    fun release() {
        handler.removeCallbacks(positionUpdates)
        videoPlayer.mediaPlayer.release()
    }

    /** The player as the screens drive it; times are in milliseconds. */
    inner class VideoPlayer {
        internal val mediaPlayer = MediaPlayer()
        private var prepared = false
        private var speed = 1f
        private var surface: Surface? = null

        init {
            mediaPlayer.setOnPreparedListener {
                prepared = true
                listener?.onDurationUpdated(getDuration(), getCurrentPosition())
                listener?.onPlaybackStateChanged(3)
            }
            mediaPlayer.setOnCompletionListener { listener?.onPlaybackStateChanged(4) }
        }

        internal fun load(path: String?) {
            prepared = false
            mediaPlayer.reset()
            if (path == null) return
            try {
                mediaPlayer.setDataSource(path)
                mediaPlayer.setSurface(surface)
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun setSurface(surface: Surface?) {
            this.surface = surface
            mediaPlayer.setSurface(surface)
        }

        fun getDuration(): Long = if (prepared) mediaPlayer.duration.toLong() else 0L

        fun getCurrentPosition(): Long = if (prepared) mediaPlayer.currentPosition.toLong() else 0L

        fun isPlaying(): Boolean = prepared && mediaPlayer.isPlaying

        fun seekTo(position: Long) {
            if (prepared) mediaPlayer.seekTo(position.toInt())
        }

        fun play() {
            if (!prepared) return
            mediaPlayer.start()
            mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed)
            handler.removeCallbacks(positionUpdates)
            handler.post(positionUpdates)
        }

        fun pause() {
            if (isPlaying()) mediaPlayer.pause()
        }

        /** Playback rate, 1 = normal; takes effect now when playing, else at the next play. */
        fun setSpeed(speed: Float) {
            this.speed = speed
            if (isPlaying()) mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed)
        }
    }
}
