package app.http2;

/**
 * Rejects every incoming stream with REFUSED_STREAM and attaches no cause.
 */
public final class RefusingListener extends Listener {
    @Override
    public final void onStream(Http2Stream http2Stream) {
        http2Stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
