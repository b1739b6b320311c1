package app.http2;

import functions.Supplier;
import java.io.IOException;
import lang.Unit;

/**
 * Runnable form of a ping write; the third argument is always true.
 */
public final class PingTask implements Supplier {
    public final Http2Connection connection;
    public final int payload;
    public final int streamId;

    public PingTask(Http2Connection http2Connection, int streamId, int payload) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        Http2Connection http2Connection = this.connection;
        try {
            http2Connection.writer.ping(this.streamId, this.payload, true);
        } catch (IOException e) {
            // A failed ping write closes the whole connection with PROTOCOL_ERROR.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
