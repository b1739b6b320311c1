package app.api

/**
 * Retrofit interface built on its own client, without the session headers (SwitchingFactory id
 * 58). Nothing in the app calls a member of it.
 */
interface GenericApi
