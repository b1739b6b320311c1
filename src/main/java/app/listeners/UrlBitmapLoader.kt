package app.listeners

import android.graphics.BitmapFactory
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException

// Downloads a bitmap from a URL. Variant 0 is the plain form; the other one uses
// timeouts, logs failures and always releases the connection it opened.
class UrlBitmapLoader(
    private val url: String,
    private val variant: Int,
) {
    suspend operator fun invoke(): android.graphics.Bitmap? {
        // Variant 0 sets no timeouts; it closes the stream and disconnects when done.
        if (variant == 0) {
            try {
                val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
                try {
                    connection.connect()
                    return connection.inputStream.use { android.graphics.BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                // Both timeouts are in milliseconds, so a stalled host fails after 30 seconds
                // rather than hanging.
                connectTimeout = 30_000
                readTimeout = 30_000
                doInput = true
                connect()
            }
            // use closes the stream even when decoding throws; decodeStream returns null for data
            // it cannot decode.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so a cancelled coroutine stays cancelled instead
            // of being logged and turned into null.
            throw e
        } catch (e: Exception) {
            Log.e("Seat Covers Fragment", "loadBitmapFromUrl: failed for $url", e)
            null
        } finally {
            // Runs on success, failure and cancellation; connection is still null if
            // openConnection itself threw.
            connection?.disconnect()
        }
    }
}
