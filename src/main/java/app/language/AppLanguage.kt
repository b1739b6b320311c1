/*
 * Three languages, each with the locale tag it sets; fromCode reads a stored value back by name or
 * by tag.
 */
package app.language

/**
 * The app's languages; setLanguage stores name(), and localeTag is what the locale is set to
 * (Hinglish is Hindi written in Latin script).
 */
enum class AppLanguage(@JvmField val localeTag: String) {
    EN("en"),
    HI("hi"),
    HINGLISH("hi-Latn");

    companion object {
        /**
         * A stored code: the name setLanguage writes, or the locale code the older
         * "alert_message_language" key held. Anything else, blank or null gives English.
         */
        fun fromCode(code: String?): AppLanguage {
            val trimmed = code?.trim().orEmpty()
            // Example: " hi-LATN " trims to a tag match for HINGLISH. "hi" matches HI first,
            // because entries are tried in declaration order.
            return entries.firstOrNull { it.name.equals(trimmed, true) || it.localeTag.equals(trimmed, true) } ?: EN
        }
    }
}
