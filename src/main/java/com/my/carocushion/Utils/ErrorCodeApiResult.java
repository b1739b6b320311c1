package com.my.carocushion.Utils;

import com.my.carocushion.data.response.LoginModel;

/**
 * Result that also carries an error code.
 */
public final class ErrorCodeApiResult extends LabeledValue {
    public final Integer errorCode;

    // bit 4 of mask set means errorCode was left out and defaults to null
    public ErrorCodeApiResult(int mask, String message, Integer errorCode) {
        this(message, null, (mask & 4) != 0 ? null : errorCode);
    }

    public ErrorCodeApiResult(String message, LoginModel data, Integer errorCode) {
        super(data, message);
        this.errorCode = errorCode;
    }

}
