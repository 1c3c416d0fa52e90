/*
 * Retrofit call adapter factory. It wraps each Call<T> so that every outcome reaches the caller as
 * a successful Response whose body is a RequestResult. A 2xx response with a body becomes Success,
 * and any other response or transport failure becomes Failure. Every other Call method is passed
 * straight to the wrapped call.
 */
package com.lordavex.common.requestresult.calladapter

import com.lordavex.common.requestresult.HttpException
import com.lordavex.common.requestresult.RequestResult
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service method return RequestResult<T>: an HTTP error or a failed call becomes
 * RequestResult.Failure instead of an exception.
 */
class ResultAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try the next registered factory for return types this one does
     * not handle.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A suspend function returning RequestResult<T> is seen here as Call<RequestResult<T>>.
        if (getRawType(returnType) != Call::class.java) return null
        // For Call<RequestResult<User>>, callType is RequestResult<User>.
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != RequestResult::class.java) return null
        // Continuing the example, resultType is User.
        val resultType = getParameterUpperBound(0, callType as ParameterizedType)
        return ResultCallAdapter<Any>(resultType)
    }

    private class ResultCallAdapter<T>(private val type: Type) : CallAdapter<T, Call<RequestResult<T>>> {
        /**
         * Retrofit picks the converter from this type, so the body is parsed as User and not as
         * RequestResult.
         */
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Call<RequestResult<T>> = ResultCall(call)
    }

    private class ResultCall<T>(private val proxy: Call<T>) : Call<RequestResult<T>> {

        /**
         * The caller's callback only ever gets onResponse, with the outcome carried in the body.
         */
        override fun enqueue(callback: Callback<RequestResult<T>>) {
            proxy.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResultCall, Response.success(response.toResult()))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Network and conversion failures arrive here, and their throwable is kept as
                    // the Failure cause.
                    callback.onResponse(this@ResultCall, Response.success(RequestResult.Failure(t)))
                }
            })
        }

        override fun execute(): Response<RequestResult<T>> =
            try {
                // Only IOException becomes a Failure here; any other throwable from execute
                // propagates to the caller.
                Response.success(proxy.execute().toResult())
            } catch (e: IOException) {
                Response.success(RequestResult.Failure(e))
            }

        private fun Response<T>.toResult(): RequestResult<T> {
            val body = body()
            // A 2xx response with a null body (for example 204) becomes Failure with an
            // HttpException made without arguments. A non-2xx response wraps a
            // retrofit2.HttpException, which carries the status code.
            return if (isSuccessful && body != null) RequestResult.Success(body)
            else if (isSuccessful) RequestResult.Failure(HttpException())
            else RequestResult.Failure(HttpException(retrofit2.HttpException(this)))
        }

        /**
         * A Call runs once, so a retry needs this clone, which wraps a fresh copy of the inner
         * call.
         */
        override fun clone(): Call<RequestResult<T>> = ResultCall(proxy.clone())

        override fun isExecuted(): Boolean = proxy.isExecuted

        /**
         * Cancelling the inner call is what actually stops the HTTP request.
         */
        override fun cancel() = proxy.cancel()

        override fun isCanceled(): Boolean = proxy.isCanceled

        override fun request(): Request = proxy.request()

        override fun timeout(): Timeout = proxy.timeout()
    }
}
