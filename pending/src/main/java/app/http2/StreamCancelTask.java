/*
 * Ends a server push on an Http2Connection. Depending on kind, it first writes a RST_STREAM CANCEL
 * frame for streamId, then removes that id from currentPushRequests while holding the connection's
 * monitor. The task always returns Unit.INSTANCE, whether or not the write succeeds.
 */
package app.http2;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/**
 * kind selects the branch in invoke(). 1 only forgets the push request without writing a frame. 0,
 * and every other value including the list constructor's 2, send RST_STREAM with CANCEL first.
 */
public final class StreamCancelTask implements Function0 {
    public final Http2Connection connection;
    public final int kind;
    public final int streamId;

    /**
     * kind is stored as given; argument is not kept in any field.
     */
    public StreamCancelTask(Http2Connection http2Connection, int streamId, Object argument, int kind) {
        this.kind = kind;
        this.connection = http2Connection;
        this.streamId = streamId;
    }

    /**
     * Always builds the reset-then-forget form with kind 2; list and inFinished are not stored.
     */
    public StreamCancelTask(Http2Connection http2Connection, int streamId, List list, boolean inFinished) {
        this.kind = 2;
        this.connection = http2Connection;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Http2Connection http2Connection = this.connection;
                int streamId = this.streamId;
                // A null pushObserver throws NullPointerException here, before any frame is
                // written.
                http2Connection.pushObserver.getClass();
                try {
                    // Lets the catch below compile; the writer call does not declare IOException.
                    if (false) {
                        throw (IOException) null;
                    }
                    // If this write throws IOException, the catch skips the removal below, so the
                    // id remains in currentPushRequests.
                    http2Connection.getWriter().rstStream(streamId, ErrorCode.CANCEL);
                    synchronized (http2Connection) {
                        http2Connection.currentPushRequests.remove(Integer.valueOf(streamId));
                    }
                } catch (IOException ignored) {
                }
                return Unit.INSTANCE;
            case 1:
                Http2Connection http2Connection2 = this.connection;
                int streamId2 = this.streamId;
                http2Connection2.pushObserver.getClass();
                // Removal is synchronized on the connection, the same monitor SkipDataTask uses
                // for currentPushRequests.
                synchronized (http2Connection2) {
                    http2Connection2.currentPushRequests.remove(Integer.valueOf(streamId2));
                }
                return Unit.INSTANCE;
            default:
                Http2Connection http2Connection3 = this.connection;
                int streamId3 = this.streamId;
                http2Connection3.pushObserver.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Connection3.getWriter().rstStream(streamId3, ErrorCode.CANCEL);
                    synchronized (http2Connection3) {
                        http2Connection3.currentPushRequests.remove(Integer.valueOf(streamId3));
                    }
                } catch (IOException ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
