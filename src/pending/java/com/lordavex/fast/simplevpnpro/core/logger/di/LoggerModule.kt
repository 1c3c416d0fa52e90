/*
 * Dagger module supplying the Firebase Analytics and Crashlytics instances that LogService takes;
 * @Reusable lets Dagger cache each instance without promising a single one.
 */
package com.lordavex.fast.simplevpnpro.core.logger.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class LoggerModule {

    /**
     * Firebase
     */
    @Provides
    @Reusable
    fun provideFirebaseAnalytics(context: Context) =
        FirebaseAnalytics.getInstance(context)

    /**
     * Firebase Crashlytics
     */
    @Provides
    @Reusable
    fun provideFirebaseCrashlytics() =
        FirebaseCrashlytics.getInstance()
}
