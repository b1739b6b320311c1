/*
 * Rejects every incoming stream by closing it with REFUSED_STREAM and no exception.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public final class RefusingListener extends Listener {
    @Override
    public final void onStream(Http2Stream http2Stream) {
        http2Stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
