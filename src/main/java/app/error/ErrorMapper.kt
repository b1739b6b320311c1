/*
 * Maps failures to the text a screen shows, in two ways. A thrown error is mapped by its type
 * through the companion's toMessage, to which every one-argument name delegates. An HTTP error
 * reply is mapped by its status, its body and whether a token was sent. The companion's constants
 * are the texts, and the reply form returns the server's own message ahead of any of them.
 */
package app.error

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.my.carocushion.Utils.ApiResponseParser
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failed call into the message a screen shows. Repositories call it statically or on an
 * instance, under whichever name they were written with (map, toMessage, messageOf,
 * getErrorMessage); all give the same text. ErrorMappingInterceptor uses it for error replies.
 */
class ErrorMapper {

    fun map(error: Throwable): String = Companion.toMessage(error)

    fun toMessage(error: Throwable): String = Companion.toMessage(error)

    fun messageOf(error: Throwable): String = Companion.toMessage(error)

    /**
     * The message of an error reply: a 401 to a request that carried the session token means the
     * session is over; otherwise the server's own message when the body has one, the maintenance
     * text for a maintenance reply, else a text for the status.
     */
    fun toMessage(code: Int, body: JsonObject?, hadToken: Boolean): String {
        // Worked cases: a 401 with a token gives SESSION_EXPIRED whatever the body says. A 401
        // without a token and {"message":"Wrong PIN"} gives "Wrong PIN". A 503 with
        // {"maintenance":true} gives MAINTENANCE, a 503 with no body gives SERVER_ERROR, and a 400
        // with no body gives GENERIC.
        if (code == 401 && hadToken) return SESSION_EXPIRED
        // A message that is an object, an array or a blank string is ignored rather than shown.
        val serverMessage = body?.get("message")
            ?.takeIf { it.isJsonPrimitive }
            ?.asString
            ?.takeIf { it.isNotBlank() }
        if (serverMessage != null) return serverMessage
        // Only a primitive maintenance field counts; an absent field or a null body makes let give
        // null, and null is not true.
        if (body?.get("maintenance")?.let { it.isJsonPrimitive && it.asBoolean } == true) return MAINTENANCE
        return when (code) {
            404 -> NOT_FOUND
            in 500..599 -> SERVER_ERROR
            else -> GENERIC
        }
    }

    companion object {
        const val NO_INTERNET = "No internet connection"
        const val SESSION_EXPIRED = "Session expired. Please login again."
        const val MAINTENANCE = "The app is under maintenance. Please try again later."
        const val TIMEOUT = "The server took too long to answer. Please try again."
        const val NETWORK = "Could not reach the server. Please try again."
        const val BAD_RESPONSE = "The server sent an answer the app cannot read."
        const val NOT_FOUND = "What you asked for was not found."
        const val SERVER_ERROR = "The server ran into a problem. Please try again later."
        const val GENERIC = "Something went wrong. Please try again."

        fun map(error: Throwable): String = toMessage(error)

        fun getErrorMessage(error: Throwable): String = toMessage(error)

        /**
         * An HTTP error thrown by Retrofit (for calls declared without Response) shows the message
         * of its error body, which ErrorMappingInterceptor has already put in the envelope.
         */
        fun toMessage(error: Throwable): String = when (error) {
            is HttpException -> ApiResponseParser.extractErrorMessage(error.response()?.errorBody()?.string())
            is SocketTimeoutException -> TIMEOUT
            is UnknownHostException, is ConnectException -> NO_INTERNET
            // Gson's MalformedJsonException is an IOException, so the parse check comes first.
            is JsonParseException, is com.google.gson.stream.MalformedJsonException -> BAD_RESPONSE
            is IOException -> NETWORK
            else -> GENERIC
        }
    }
}
