package app.startup

// ==========================================
// DEFINICE RUTIN (Jednotlivé kroky)
// ==========================================

internal enum class StartupRoutine {

    // Jen pro přihlášené: refresh firmy
    CompanyAndBrand {
        override suspend fun invoke(ctx: StartupCoordinator) {
            // The return inside runCatching leaves invoke itself, so no refresh runs without a
            // user token. Any exception is swallowed here, so one routine cannot cancel its
            // siblings.
            runCatching {
                if (ctx.tenantIdProvider.getUserToken().isNullOrBlank()) return
                ctx.companyRepository.refreshCompany(force = false)
            }
        }
    },

    // Jen pro přihlášené: permissions refresh
    UserPermissions {
        override suspend fun invoke(ctx: StartupCoordinator) {
            runCatching {
                if (ctx.tenantIdProvider.getUserToken().isNullOrBlank()) return
                ctx.userRepository.refreshMobilePermissions(false)
            }
        }
    },

    // Vždy (i guest): stav aktualizace aplikace
    FeatureFlags {
        override suspend fun invoke(ctx: StartupCoordinator) {
            // This runs for every caller, but runStartupCheck only reaches it with a token
            // present.
            runCatching {
                ctx.appUpdateChecker.fetchState()
            }
        }
    },

    // Jen pro přihlášené: branding cache
    BrandingCache {
        override suspend fun invoke(ctx: StartupCoordinator) {
            // Clearing the cache runs alongside the company refresh, with no ordering between the
            // two.
            runCatching {
                if (ctx.tenantIdProvider.getUserToken().isNullOrBlank()) return
                ctx.appBrandingManager.clearBrandingCache()
            }
        }
    };

    // Každá rutina zachytí vlastní chyby, aby neshodila ostatní
    abstract suspend operator fun invoke(ctx: StartupCoordinator)
}
