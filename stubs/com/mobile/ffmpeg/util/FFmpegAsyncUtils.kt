// Stands in for FFmpegAsyncUtils of the mobile-ffmpeg utilities, which no registry serves: it
// hands the same command line to Debian's ffmpeg program off the main thread and reports start,
// progress, success with the output, failure and cancel to its FFmpegExecuteCallback.
package com.mobile.ffmpeg.util

import android.os.AsyncTask
import java.io.File

class FFmpegAsyncUtils : AsyncTask<Array<String>, Int, Int>() {
    private var callback: FFmpegExecuteCallback? = null
    private val output = StringBuilder()

    fun setCallback(callback: FFmpegExecuteCallback): FFmpegAsyncUtils {
        this.callback = callback
        return this
    }

    override fun onPreExecute() {
        callback?.onFFmpegStart()
    }

    override fun doInBackground(vararg params: Array<String>): Int {
        val process = try {
            ProcessBuilder(listOf(FFMPEG) + params[0]).redirectErrorStream(true)
                .redirectInput(File("/dev/null")).start()
        } catch (e: Exception) {
            output.append(e.toString())
            return -1
        }
        var durationMs = 0L
        // ffmpeg ends its status lines with '\r'; readLine splits on it as well.
        process.inputStream.bufferedReader().forEachLine { line ->
            if (isCancelled) process.destroy()
            output.append(line).append('\n')
            if (durationMs == 0L) DURATION.find(line)?.let { durationMs = millis(it) }
            TIME.find(line)?.let {
                if (durationMs > 0) publishProgress((millis(it) * 100 / durationMs).toInt().coerceIn(0, 100))
            }
        }
        return process.waitFor()
    }

    override fun onProgressUpdate(vararg values: Int?) {
        values[0]?.let { callback?.onFFmpegProgress(it) }
    }

    override fun onPostExecute(result: Int) {
        if (result == 0) callback?.onFFmpegSucceed(output.toString())
        else callback?.onFFmpegFailed(output.toString())
    }

    override fun onCancelled(result: Int?) {
        callback?.onFFmpegCancel()
    }

    private companion object {
        const val FFMPEG = "/usr/bin/ffmpeg"
        val DURATION = Regex("""Duration: (\d+):(\d+):(\d+\.\d+)""")
        val TIME = Regex("""time=(\d+):(\d+):(\d+\.\d+)""")

        fun millis(match: MatchResult): Long {
            val (h, m, s) = match.destructured
            return ((h.toLong() * 3600 + m.toLong() * 60) * 1000 + s.toDouble() * 1000).toLong()
        }
    }
}
