/*
 * Response body wrapper that passes content type and length through and counts bytes as the caller
 * reads them. Each read calls the progress listener with the running total, the length and a done
 * flag. Progress is reported only while the body is consumed, not when the response arrives.
 */
package com.brirafen.dynetlib.http.download

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadResponseBody(private val responseBody: ResponseBody?, private val progressListener:DownloadProgressListener?) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null
    override fun contentType(): MediaType? {
        return responseBody?.contentType()
    }

    override fun contentLength(): Long {
        return responseBody?.contentLength() ?: -1L
    }

    override fun source(): BufferedSource {
        // The counting source is built once and cached, so repeated source() calls share one
        // running total instead of restarting at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody!!.source()))
        }
        return bufferedSource!!
    }

    //  自定义 Source
    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead: Long = 0

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // The -1 end marker is not added, so the total stays equal to the bytes actually
                // received.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                if (progressListener != null) {
                    // Called on every read, including the final -1 read that sets done to true.
                    // The length may be -1 when the server sends none, so the listener cannot
                    // always work out a percentage.
                    progressListener.update(totalBytesRead,responseBody!!.contentLength(), bytesRead == -1L)
                }
                return bytesRead
            }
        }
    }
}
