package com.my.carocushion.Utils;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The helpers of AppUtils that the repositories call and that need no screen: the parts of a
 * multipart request. AppUtils hands its own methods of these names on to them.
 */
public final class ApiCallUtils {

    private ApiCallUtils() {
    }

    /**
     * Builds a multipart part with name and filename in Content-Disposition. The part headers must
     * not contain Content-Type or Content-Length, because those come from the body.
     */
    public static MultipartBody.Part createFilePart(File file, String fieldName) {
        Intrinsics.checkNotNullParameter(file, "file");
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/*"));
        String name = file.getName();
        return MultipartBody.Part.createFormData(fieldName, name, fileBody);
    }
    /**
     * If the media type declares no charset, UTF-8 is appended and used. Otherwise the declared
     * charset encodes the text.
     */
    public static RequestBody createTextPart(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        MediaType mediaType = MediaType.parse("multipart/form-data");
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Charset declaredCharset = mediaType.charset();
            if (declaredCharset == null) {
                // multipart/form-data declares no charset, so this branch always runs, the type
                // becomes multipart/form-data; charset=utf-8, and UTF-8 encodes the text.
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = tag.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return RequestBody.create(bytes, mediaType, 0, bytes.length);
    }
}
