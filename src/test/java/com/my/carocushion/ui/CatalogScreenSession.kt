/*
 * Builds a StandInSession for catalog tests and points the app's base URL property at its server.
 * It then fetches the owner's mobile permissions from that server and stores them through
 * PermissionCache, so screens opened afterwards find both the server and the permissions.
 */
package com.my.carocushion.ui

import android.content.Context
import android.os.Looper
import app.sync.StandInSession
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.TenantSessionManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

// Waits for the Hilt graph (app/di, BaseApplication, BaseActivity) like the screens it serves.

/**
 * A signed-in, paid company on the stand-in, with the app pointed at it and the owner's
 * permissions stored as login stores them.
 */
fun catalogSession(context: Context): StandInSession {
    val session = StandInSession(context)
    // Set before the permissions request and before any screen is built, so later app requests go
    // to this session's server.
    System.setProperty("carocushion.api.base_url", session.server.baseUrl())
    val permissions = runBlocking { session.api.getMobilePermissions() }.body()!!.data
    PermissionCache(context, session.gson, TenantSessionManager(session.prefs, session.gson)).savePermissions(permissions)
    return session
}

