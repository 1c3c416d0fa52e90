package com.lordavex.common.requestresult

/**
 * Result of a Retrofit call declared with this return type: the body, or the failure.
 */
sealed class RequestResult<out T> {
    class Success<T>(val value: T) : RequestResult<T>()

    class Failure(val error: Throwable?) : RequestResult<Nothing>()
}

val RequestResult<*>.isSuccess: Boolean
    get() = this is RequestResult.Success

@JvmName("isSuccessCall")
fun RequestResult<*>.isSuccess(): Boolean = this is RequestResult.Success

/**
 * Throws ClassCastException unless this is Success.
 */
fun <T> RequestResult<T>.asSuccess(): RequestResult.Success<T> = this as RequestResult.Success<T>

fun RequestResult<*>.asFailure(): RequestResult.Failure = this as RequestResult.Failure
