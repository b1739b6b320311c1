/*
 * Writes a WINDOW_UPDATE frame that adds increment bytes to the flow-control window of streamId.
 * If the write throws IOException, the whole connection closes with PROTOCOL_ERROR as both error
 * codes. In HTTP/2, stream id 0 addresses the connection-level window.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class WindowUpdateTask implements Function0 {
    public final Http2Connection connection;
    public final long increment;
    public final int streamId;

    public WindowUpdateTask(Http2Connection http2Connection, int streamId, long increment) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        try {
            http2Connection.getWriter().windowUpdate(this.streamId, this.increment);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close$okhttp(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
