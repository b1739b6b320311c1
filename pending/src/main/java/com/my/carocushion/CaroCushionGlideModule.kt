package com.my.carocushion

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import okhttp3.OkHttpClient
import q2.c0_2
import s3.b_2
import java.util.concurrent.TimeUnit

/** Registers an OkHttp client with connect, read and write timeouts for remote image loading. */
class CaroCushionGlideModule : c0_2() {
    override fun z(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // A stalled connect fails after 15 seconds, while reads and writes get 20;
        // retryOnConnectionFailure lets OkHttp retry a failed connection before reporting an
        // error.
        val client =
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        registry.j(b_2(client))
    }
}
