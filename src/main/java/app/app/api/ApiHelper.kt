package app.api

import okhttp3.OkHttpClient

/**
 * Holds the shared client (SwitchingFactory id 57). Nothing in the app calls a member of it.
 */
class ApiHelper(val client: OkHttpClient)
