/*
 * Provides the app-wide Logger by building an external logger class reflectively through its first
 * constructor with the Context. It returns a wrapper that forwards each message to that object's
 * log(String) method. Any failure during construction or logging is written to Logcat and
 * swallowed, so callers never see an exception.
 */
package com.lordavex.fast.simplevpnpro.di

import android.content.Context
import android.util.Log

import com.lordavex.fast.simplevpnpro.utils.Logger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.internal.Ref

@Module
class AnalyticModule {

    private val TAG = "AnalyticModule"

    @Provides
    @Singleton
    fun provideLogger(context: Context): Logger {

        // A mutable holder captured by the returned object; it stays null if construction throws.
        val logger = Ref.ObjectRef<Any>()
        try {

            val kClass = com.elvitra.helpers.Logger::class.java
            val kConstructor = kClass.constructors[0]
            logger.element = kConstructor.newInstance(context)

        } catch (e: Throwable) {
            Log.e(TAG, "error init analytic", e)
            e.printStackTrace()

        }
        return object : Logger {
            override fun log(str: String) {
                // When construction failed, every message is silently dropped here.
                if (logger.element == null) return
                try {
                    val func = logger.element!!::class.java.getMethod("log", String::class.java)
                    func.invoke(logger.element, str)
                } catch (e: Throwable) {
                    Log.e(TAG, "alanalytic log error", e)
                    e.printStackTrace()
                }
            }
        }
    }
}
