/*
 * Holds either a success with non-null data or a failure with a throwable and optional data, and
 * offers folding, mapping, unchecked unwrapping and conversion into the matching Resourcer state.
 */
package com.lordavex.common.boundresource

sealed class Resulter<out T : Any>(open val data: T? = null, open val error: Throwable? = null) {

    class Success<T : Any>(override val data: T) : Resulter<T>(data)

    class Error<T : Any>(override val error: Throwable, data: T? = null) :
        Resulter<T>(data, error) {

        /**
         * Two Errors are equal when their throwables are equal, whatever data they carry, and
         * hashCode uses only the throwable so equal Errors hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is Error<*> && this.error == other.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "Failure($error)"
        }
    }

    val isSuccess: Boolean
        get() = this is Success

    val isError: Boolean
        get() = this is Error

    /**
     * Both getters cast without checking, so calling the one for the other state throws
     * ClassCastException.
     */
    fun getAsSuccess(): T? = (this as Success<T>).data

    fun getAsError(): Throwable = (this as Error<T>).error

    fun <R> fold(
        onSuccess: (data: T) -> R,
        onError: (error: Throwable, data: T?) -> R,
    ): R =
        when (this) {
            is Success -> onSuccess.invoke(data)
            is Error -> onError.invoke(error, data)
        }

    /**
     * With the default onError, an Error keeps its throwable but loses its data.
     */
    fun <R : Any> map(
        onError: (error: Throwable, data: T?) -> R? = { _, _ -> null },
        onSuccess: (data: T) -> R,
    ): Resulter<R> =
        when (this) {
            is Success -> Success(onSuccess.invoke(data))
            is Error -> Error(error, onError.invoke(error, data))
        }

    /**
     * The !! cannot throw because Success data is non-null; an Error keeps both its throwable and
     * its data.
     */
    fun toResourcer(): Resourcer<T> =
        when (this) {
            is Success -> Resourcer.Success(getAsSuccess()!!)
            is Error -> Resourcer.Error(error, data)
        }
}
