package com.my.carocushion.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.my.carocushion.data.response.ApiErrorData;
import kotlin.text.StringsKt;

/**
 * One shared Gson instance parses every error body.
 */
public abstract class ApiResponseParser {

    public static final Gson gson = new Gson();

    /**
     * Returns {@code true} when the error body contains {@code {"maintenance": true}}.
     */
    public static boolean isMaintenanceResponse(String errorBody) {
        if (errorBody == null || StringsKt.isBlank(errorBody)) {
            return false;
        }
        try {
            JsonObject json = (JsonObject) ApiResponseParser.gson.fromJson(errorBody, JsonObject.class);
            // Any parse failure, non-object body or non-boolean flag yields false.
            return json.get("maintenance") != null && json.get("maintenance").getAsBoolean();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses an error JSON body and returns the {@code data} portion as an
     * {@link ApiErrorData}, or {@code null} if parsing fails.
     */
    public static ApiErrorData parseErrorData(String errorBody) {
        if (errorBody == null || StringsKt.isBlank(errorBody)) {
            return null;
        }
        try {
            JsonObject json = (JsonObject) ApiResponseParser.gson.fromJson(errorBody, JsonObject.class);
            JsonObject dataObj = json.getAsJsonObject("data");
            // Returns null when the data object is absent or any step of parsing fails.
            return dataObj != null ? (ApiErrorData) ApiResponseParser.gson.fromJson(dataObj, ApiErrorData.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Extracts the {@code message} field from an API error body.
     *
     * Falls back to a generic message if the body is blank or parsing fails.
     */
    public static String extractErrorMessage(String errorBody) {
        // Returned for blank, unparsable or message-less bodies.
        String fallback = "Something went wrong. Please try again.";
        if (errorBody == null || StringsKt.isBlank(errorBody)) {
            return fallback;
        }
        try {
            JsonObject json = (JsonObject) ApiResponseParser.gson.fromJson(errorBody, JsonObject.class);
            JsonElement msgEl = json.get("message");
            if (msgEl != null) {
                String msg = msgEl.getAsString();
                if (msg != null) {
                    return msg;
                }
            }
        } catch (Exception ignored) {
        }
        return fallback;
    }

}
