/*
 * Provides the Firebase Analytics and Crashlytics objects that LogServiceImpl needs, each taken
 * from its SDK's getInstance. Analytics needs a Context from the graph; Crashlytics needs none.
 */
package com.lordavex.logger.impl

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Module
internal class LoggerModule {

    @Provides
    fun provideFirebaseAnalytics(
        context: Context,
    ): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
