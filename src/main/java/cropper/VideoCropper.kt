package cropper

import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import cropmodels.CropParams
import cropmodels.CropRatio
import java.io.File

/**
 * Re-encodes a video with ffmpeg into an upright file of the output size, cut by its
 * [CropParams]: ffmpeg first turns the picture by the source's rotation tag, so the result
 * carries none.
 */
class VideoCropper(private val inputPath: String, private val outputPath: String) {
    private var outputWidth = 0
    private var outputHeight = 0
    private var params = CropParams(1f, 0f, 0f, 0f, 0f, 0f)
    private var callback: CropCallback? = null

    interface CropCallback {
        fun onFractionUpdated(fraction: Double)
        fun onBytesWritten(bytes: Long)
        fun onSuccess()
        fun onError(exception: Exception)
        fun onCanceled()
    }

    fun setOutputSize(width: Int, height: Int): VideoCropper {
        outputWidth = width
        outputHeight = height
        return this
    }

    /** CUSTOM, the only ratio there is, cuts the box as it is given. */
    fun setRatio(ratio: CropRatio): VideoCropper = this

    fun setParams(params: CropParams): VideoCropper {
        this.params = params
        return this
    }

    fun setCallback(callback: CropCallback): VideoCropper {
        this.callback = callback
        return this
    }

    fun start() {
        val p = params
        val filter = "rotate=${p.rotation}*PI/180,crop=${p.width / p.scale}:${p.height / p.scale}:${p.x}:${p.y}," +
            "scale=$outputWidth:$outputHeight"
        FFmpegAsyncUtils().setCallback(object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {}

            override fun onFFmpegSucceed(str: String) {
                callback?.onBytesWritten(File(outputPath).length())
                callback?.onSuccess()
            }

            override fun onFFmpegFailed(str: String) {
                callback?.onError(Exception(str))
            }

            override fun onFFmpegProgress(i: Int) {
                callback?.onFractionUpdated(i / 100.0)
            }

            override fun onFFmpegCancel() {
                callback?.onCanceled()
            }
        }).execute(arrayOf("-y", "-i", inputPath, "-vf", filter, "-c:v", "libx264", "-preset", "ultrafast", outputPath))
    }
}
