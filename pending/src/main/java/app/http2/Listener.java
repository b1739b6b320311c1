/*
 * Abstract callback for HTTP/2 connection events: subclasses must handle each new stream, while
 * settings changes are ignored by default apart from a null check.
 */
package app.http2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;

public abstract class Listener {

    /**
     * RefusingListener has no fields, so this one shared instance can serve any number of
     * connections.
     */
    public static final RefusingListener REFUSE_INCOMING_STREAMS = new RefusingListener();

    public abstract void onStream(Http2Stream http2Stream);

    /**
     * Default ignores settings changes but still throws on null settings.
     */
    public void onSettings(Http2Connection http2Connection, Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
