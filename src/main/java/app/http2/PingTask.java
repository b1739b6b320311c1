/*
 * Sends a ping frame through the connection's writer, passing streamId and payload as its two int
 * arguments. A write failure closes the whole connection with PROTOCOL_ERROR as both error codes
 * and passes the exception along.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/**
 * Runnable form of a ping write; the ack argument is always true.
 */
public final class PingTask implements Function0 {
    public final Http2Connection connection;
    public final int payload;
    public final int streamId;

    public PingTask(Http2Connection http2Connection, int streamId, int payload) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        try {
            // Runs without holding any lock in this class; the caller decides which queue runs the
            // task.
            http2Connection.getWriter().ping(true, this.streamId, this.payload);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close$okhttp(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
