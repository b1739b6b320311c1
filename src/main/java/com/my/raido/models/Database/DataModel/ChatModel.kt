/*
 * Holds one chat message with its time and sender type, plus a helper that copies it with selected
 * fields replaced.
 */
package com.my.raido.models.Database.DataModel

data class ChatModel(
    val uid: Int = 0,
    var message: String?,
    var dateTime: String?,
    var userType: String?
) {
    // Null arguments keep the current values; uid falls back to its default.
    fun copyWith(
        message: String? = null,
        dateTime: String? = null,
        userType: String? = null
    ): ChatModel {
        // Because null means "keep the current value", copyWith can never clear a field; for
        // example, copyWith(message = null) keeps the old message.
        return ChatModel(
            message = message ?: this.message,
            dateTime = dateTime ?: this.dateTime,
            userType = userType ?: this.userType
        )
    }
}
