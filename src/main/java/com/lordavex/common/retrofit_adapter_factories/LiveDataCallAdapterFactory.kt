/*
 * Retrofit factory that accepts only LiveData<ApiResponse<T>> return types and hands the body type
 * T to LiveDataCallAdapter.
 */
package com.lordavex.common.retrofit_adapter_factories

import androidx.lifecycle.LiveData
import com.lordavex.common.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Serves service methods that return LiveData<ApiResponse<T>> through LiveDataCallAdapter.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    /**
     * A return type that is not LiveData gives null, so other factories can claim it.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        // For LiveData, a wrong or raw type argument throws here instead of falling through, which
        // fails creation of that service method.
        if (getRawType(observableType) != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be an ApiResponse")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("ApiResponse must be parameterized")
        }
        // For LiveData<ApiResponse<User>>, bodyType is User.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}
