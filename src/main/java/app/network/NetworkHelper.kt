/*
 * Reads the transports of the active network from ConnectivityManager. Each call takes a new
 * snapshot; nothing is cached between calls.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells the repositories whether a request is worth sending: true when there is an active network
 * over Wi-Fi, mobile data or Ethernet. The four names are one check; callers use whichever they
 * were written with.
 */
class NetworkHelper(private val context: Context) {

    fun isConnected(): Boolean {
        // A missing service or no active network both read as offline.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only the transport type is tested, so a Wi-Fi network without working internet still
        // counts as connected, while a Bluetooth-only link does not.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    fun isOnline(): Boolean = isConnected()

    fun isNetworkAvailable(): Boolean = isConnected()

    fun isInternetAvailable(): Boolean = isConnected()
}
