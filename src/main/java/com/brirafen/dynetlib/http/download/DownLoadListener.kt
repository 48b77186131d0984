/*
 * Base callback for downloads: subclasses implement success and failure handling, and saveFile
 * writes a response body to disk. saveFile streams the body into a file under the given directory,
 * creating missing folders, and returns that file; stream errors propagate as IOException.
 */
package com.brirafen.dynetlib.http.download

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

/**
 * 下载的类回调
 */
abstract class DownLoadListener<T> {

    /**
     * 成功回调
     *
     * @param data
     */
    abstract fun onDownLoadSuccess(data: T): Int



    /**
     * 失败回调
     *
     * @param throwable
     */
    abstract fun onDownLoadFail(throwable: Throwable)

    /**
     * 完成回调
     */
    fun onComplete() {}

    @Throws(IOException::class)
    fun saveFile(responseBody: ResponseBody, destFileDir: String, destFileName: String): File? {
        // Copies in 2048-byte chunks, so a large download is never held in memory all at once.
        val buf = ByteArray(2048)
        var inputs: InputStream? = null
        var outputs: FileOutputStream? = null
        try {
            inputs = responseBody.byteStream()
            val file = File(destFileDir)
            // mkdirs creates any missing parent folders too; its result is not checked, so a
            // failure shows up when the output stream is opened.
            if (!file.exists()) {
                file.mkdirs()
            }
            val destFile = File(file, destFileName)
            outputs = FileOutputStream(destFile)
            while (true) {
                val len = inputs.read(buf)
                // read returns -1 only at end of stream; a return of 0 just loops again.
                if (len == -1) {
                    break
                }
                outputs.write(buf, 0, len)
            }
            outputs.flush()
            return destFile
        } finally {
            inputs?.close()
            outputs?.close()
        }
    }

}
