/*
 * Discards byteCount bytes that arrived for a pushed stream, then cancels that stream with
 * RST_STREAM CANCEL. It then drops the stream's id from currentPushRequests under the connection's
 * monitor. An IOException from the writer is swallowed and skips the removal, so the id stays in
 * the set.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import okio.Buffer;

public final class SkipDataTask implements Function0 {
    public final int byteCount;
    public final Http2Connection connection;
    public final Buffer source;
    public final int streamId;

    public SkipDataTask(Http2Connection http2Connection, int streamId, Buffer source, int byteCount, boolean inFinished) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        Buffer source = this.source;
        int byteCount = this.byteCount;
        try {
            // Lets the catch below compile; the calls do not declare IOException.
            if (false) {
                throw (IOException) null;
            }
            // Throws NullPointerException when pushObserver is null, before any bytes are skipped.
            http2Connection.pushObserver.getClass();
            source.skip(byteCount);
            http2Connection.getWriter().rstStream(streamId, ErrorCode.CANCEL);
            synchronized (http2Connection) {
                http2Connection.currentPushRequests.remove(Integer.valueOf(streamId));
            }
        } catch (IOException ignored) {
        }
        return Unit.INSTANCE;
    }
}
