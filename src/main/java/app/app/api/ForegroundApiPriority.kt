package app.api

/**
 * Injected into SubscriptionActivity, which calls no member of it. No case of SwitchingFactory
 * names it: the one singleton there that asks for the shared client and hands it to nothing (id
 * 56) is the likely binding.
 */
class ForegroundApiPriority
