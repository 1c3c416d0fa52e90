/*
 * Models a value that is loading, loaded or failed; Loading and Error may still carry earlier
 * data, Success always holds non-null data, and error is set only on Error. Callers test the
 * state, branch over all three with fold, or use map to get the same state with new data.
 */
package com.lordavex.common.boundresource

sealed class Resourcer<out T : Any>(open val data: T? = null, open val error: Throwable? = null) {

    class Success<T : Any>(override val data: T) : Resourcer<T>(data)

    class Error<T : Any>(override val error: Throwable, data: T? = null) : Resourcer<T>(data, error)

    class Loading<T : Any>(data: T? = null) : Resourcer<T>(data = data)

    val isSuccess: Boolean
        get() = this is Success

    val isError: Boolean
        get() = this is Error

    val isLoading: Boolean
        get() = this is Loading

    /** Function forms of the three checks above, for callers that use them. */
    @JvmName("isSuccessCall")
    fun isSuccess(): Boolean = isSuccess

    /**
     * Each JvmName renames its function on the JVM so it does not clash with the getter of the
     * same-named property, which also compiles to isSuccess(), isError() or isLoading().
     */
    @JvmName("isErrorCall")
    fun isError(): Boolean = isError

    @JvmName("isLoadingCall")
    fun isLoading(): Boolean = isLoading

    /**
     * Unchecked cast: calling asSuccess or asError on any other state throws ClassCastException,
     * so test the state first.
     */
    fun asSuccess(): Success<@UnsafeVariance T> = this as Success<T>

    fun asError(): Error<@UnsafeVariance T> = this as Error<T>

    fun <R> fold(
        onLoading: (data: T?) -> R,
        onSuccess: (data: T) -> R,
        onError: (error: Throwable, data: T?) -> R,
    ): R =
        when (this) {
            is Loading -> onLoading.invoke(data)
            is Success -> onSuccess.invoke(data)
            is Error -> onError.invoke(error, data)
        }

    /**
     * The state never changes here; with the default lambdas a Loading or Error loses its data,
     * e.g. Loading(5) maps to Loading(null) while Success(5) with { it * 2 } gives Success(10).
     */
    fun <R : Any> map(
        onLoading: (data: T?) -> R? = { null },
        onError: (error: Throwable, data: T?) -> R? = { _, _ -> null },
        onSuccess: (data: T) -> R,
    ): Resourcer<R> =
        when (this) {
            is Loading -> Loading(onLoading.invoke(data))
            is Success -> Success(onSuccess.invoke(data))
            is Error -> Error(error, onError.invoke(error, data))
        }
}
