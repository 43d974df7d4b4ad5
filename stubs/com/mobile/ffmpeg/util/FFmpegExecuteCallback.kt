// Stands in for FFmpegExecuteCallback of the mobile-ffmpeg utilities, which no registry serves:
// what FFmpegAsyncUtils tells about one ffmpeg run, on the main thread.
package com.mobile.ffmpeg.util

interface FFmpegExecuteCallback {
    fun onFFmpegStart()

    /** ffmpeg ended with 0; [str] is what it printed. */
    fun onFFmpegSucceed(str: String)

    /** ffmpeg could not run or ended with an error; [str] is what it printed. */
    fun onFFmpegFailed(str: String)

    /** [i] is the share of the input's duration written so far, 0 to 100. */
    fun onFFmpegProgress(i: Int)

    fun onFFmpegCancel()
}
