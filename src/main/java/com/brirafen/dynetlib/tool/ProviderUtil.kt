/*
 * Turns a File into a Uri for use in an Intent. From Android N (API 24) it is a FileProvider
 * content Uri under the authority packageName + ".dyfileprovider", and below N a plain file Uri.
 * setIntentDataAndType also grants the receiving app read access on N and later, plus write access
 * when asked.
 */
package com.brirafen.dynetlib.tool

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File

object ProviderUtil {

    fun getUriForFile(context: Context, file: File): Uri {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getUriForFile24(context, file)
        } else {
            Uri.fromFile(file)
        }
        return uri
    }

    fun getUriForFile24(context: Context, file: File): Uri {
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, context.packageName + ".dyfileprovider", file)
    }

    fun setIntentDataAndType(context: Context?, intent: Intent, type: String?, file: File, writeAble: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // context is used only on this branch, so it may be null on older versions.
            intent.setDataAndType(getUriForFile(context!!, file), type)
            if (writeAble) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            // Below N no permission flags are added and writeAble has no effect.
            intent.setDataAndType(Uri.fromFile(file), type)
        }
    }

}
