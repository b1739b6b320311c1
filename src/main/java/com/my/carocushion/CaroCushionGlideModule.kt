/*
 * Swaps Glide's default loader for GlideUrl image requests with one built on a single OkHttp
 * client, so remote images load under fixed connect, read and write limits and retry on connection
 * failure.
 */
package com.my.carocushion

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

/** Registers an OkHttp client with connect, read and write timeouts for remote image loading. */
@GlideModule
class CaroCushionGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        val client =
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        // replace drops the loaders already registered for GlideUrl to InputStream, so this OkHttp
        // loader is the only one used for these requests.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
