/*
 * An OkHttp interceptor that rewrites every non-2xx reply. It reads the body and parses it as a
 * JSON object if it can, then copies it into an envelope with success false and the mapped
 * message. It may bring up the maintenance screen, then returns the same reply with the envelope
 * as its body. parseObject turns any body that is not a JSON object into null, so the rest of the
 * code sees either an object or nothing.
 */
package app.interceptor

import android.content.Context
import android.content.Intent
import app.error.ErrorMapper
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.ui.MaintenanceActivity
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Gives every error reply the app's envelope before a repository reads it: success false, the
 * message ErrorMapper picks (the server's own, "Session expired" for a 401 to a signed-in request,
 * the maintenance text, or one for the status) and the server's other fields as they were, so
 * data.requires_company_slug, data.company_status and "maintenance": true still reach their
 * readers. Replies that are not JSON (a proxy's HTML page, an empty body) get the same envelope.
 * The status code is kept. 2xx replies pass untouched. Given the app's context, a maintenance reply
 * also brings MaintenanceActivity to the front with that message (the one screen open, whose retry
 * goes through here again); once it is over, that screen finishes to the one beneath.
 */
class ErrorMappingInterceptor(
    private val errorMapper: ErrorMapper = ErrorMapper(),
    private val context: Context? = null,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // isSuccessful covers codes 200 to 299; those replies keep their body unread.
        if (response.isSuccessful) return response
        // string() consumes the body, so from here the reply has to be rebuilt with a new one.
        val json = parseObject(response.body?.string())
        // The copy takes the edits, so json stays as the server sent it for the mapper and for the
        // maintenance check.
        val envelope = json?.deepCopy() ?: JsonObject()
        envelope.addProperty("success", false)
        // The sent request's Authorization header decides hadToken: a 401 with the header means
        // the session expired, and without it the server's own text is shown.
        val message = errorMapper.toMessage(response.code, json, request.header("Authorization") != null)
        envelope.addProperty("message", message)
        if (context != null && ApiResponseParser.isMaintenanceResponse(json?.toString())) {
            context.startActivity(
                Intent(context, MaintenanceActivity::class.java)
                    .putExtra(MaintenanceActivity.EXTRA_MESSAGE, message)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }
        // Readers can always find a data key, which is null when the server sent none.
        if (!envelope.has("data")) envelope.add("data", JsonNull.INSTANCE)
        return response.newBuilder()
            .body(envelope.toString().toResponseBody(JSON))
            .build()
    }

    private fun parseObject(body: String?): JsonObject? = try {
        // Example: "" or "  " gives null without parsing; "[1,2]" parses but is not an object, so
        // it also gives null; a body that is not valid JSON throws and is caught below.
        body?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: JsonParseException) {
        null
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
