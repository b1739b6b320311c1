/*
 * One call's state as a sealed type, so a when over it can cover every case. Idle and Loading hold
 * neither data nor a message. Success passes its data up with no message. Error passes its
 * possibly null message and may also carry data and a code.
 */
package com.my.carocushion.Utils

/**
 * The state of one API call as a screen observes it. Idle before any call (or after a screen has
 * consumed a result), Loading while it runs, then Success with the body or Error with a message,
 * optionally the body that came with the error and the HTTP code.
 *
 * The build this code was restored from knew it as NetworkResult, and R8 renamed its cases:
 * LabeledValue was the base (value = data, label = message), TypedApiResult = Idle,
 * FixedPriorityRunnable = Loading, IntObjectWrapper/IntObjectHolder = Success and
 * ErrorCodeApiResult = Error. UiState and the top-level Success, Loading, Error and Idle were the
 * same type too.
 */
sealed class ApiResult<T>(val data: T? = null, val message: String? = null) {

    class Idle<T> : ApiResult<T>()

    class Loading<T> : ApiResult<T>()

    class Success<T>(data: T) : ApiResult<T>(data)

    /** code is the HTTP status when the error came from a server reply, else null. */
    class Error<T>(message: String?, data: T? = null, val code: Int? = null) : ApiResult<T>(data, message)
}
