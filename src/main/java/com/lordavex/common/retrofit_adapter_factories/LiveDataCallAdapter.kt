/*
 * Turns a Retrofit call into a LiveData that sends the request only when it first gets an active
 * observer. It then posts either the response or the failure throwable, wrapped by
 * ApiResponse.create.
 */
package com.lordavex.common.retrofit_adapter_factories

import androidx.lifecycle.LiveData

import com.lordavex.common.ApiResponse

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                // compareAndSet lets only the first activation enqueue the call. Later onActive
                // calls, after observers leave and come back, do nothing, since a Retrofit Call
                // can be executed just once.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue can be called from any thread, whichever executor runs the
                            // callback.
                            postValue(ApiResponse.create(response as Response<R?>))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }

    /**
     * Retrofit reads this type to choose the converter for the response body.
     */
    override fun responseType() = responseType
}
