package com.lordavex.common

import retrofit2.Response

/**
 * Outcome of a Retrofit call delivered through LiveData: success with a body, success without
 * one, or an error with its message.
 */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error")

        fun <T> create(response: Response<T?>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) ApiEmptyResponse()
                else ApiSuccessResponse(body)
            } else {
                val msg = response.errorBody()?.string()
                val errorMsg = if (msg.isNullOrEmpty()) response.message() else msg
                ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}

/**
 * A successful response without a body (or HTTP 204).
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
