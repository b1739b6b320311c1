package com.my.carocushion.Utils;

/**
 * The app-open ad manager (SwitchingFactory id 56, a singleton built after the shared HTTP client).
 * Ads are not part of this build: it shows none, and nothing calls a member of it.
 */
public final class AppOpenAdManager {
}
