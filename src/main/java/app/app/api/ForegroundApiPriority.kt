package app.api

/**
 * Injected into SubscriptionActivity, which calls no member of it. The restored graph had no case
 * for it; SwitchingFactory builds it as id 63 (foregroundApiPriorityProvider).
 */
class ForegroundApiPriority
