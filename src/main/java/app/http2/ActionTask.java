package app.http2;

import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

/**
 * kind picks the branch in invoke(), and owner and argument must have the matching types. 0 resets a
 * stream on an Http2Connection, 1 runs a DisplayImageActivity action, and any other kind opens a
 * sale invoice.
 */
public final class ActionTask implements Function0 {
    public final Object argument;
    public final int kind;
    public final Object owner;
    public final int value;

    public ActionTask(DisplayImageActivity activity, String argument, int value) {
        this.kind = 1;
        this.owner = activity;
        this.argument = argument;
        this.value = value;
    }

    /**
     * No check ties kind to the argument types; a mismatch fails with ClassCastException in invoke().
     */
    public ActionTask(Object owner, int value, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Http2Connection http2Connection = (Http2Connection) this.owner;
                int streamId = this.value;
                ErrorCode errorCode = (ErrorCode) this.argument;
                try {
                    // Lets the catch below compile; the writer call does not declare IOException.
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Connection.getWriter().rstStream(streamId, errorCode);
                } catch (IOException e) {
                    // A reset that cannot be written closes the entire connection.
                    ErrorCode errorCode2 = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.close$okhttp(errorCode2, errorCode2, e);
                }
                return Unit.INSTANCE;
            case 1:
                return DisplayImageActivity.onImageAction((DisplayImageActivity) this.owner, (String) this.argument, this.value);
            default:
                app.listeners.SaleInvoiceNavigator.openSaleInvoice((RetailerLedgerActivity) this.owner, this.value, (SaleItem) this.argument);
                return Unit.INSTANCE;
        }
    }
}
