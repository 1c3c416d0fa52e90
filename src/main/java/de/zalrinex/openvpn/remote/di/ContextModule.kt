package de.zalrinex.openvpn.remote.di

import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * Hands the application context to the graph; MyApplication builds it with applicationContext.
 */
@Module
class ContextModule(private val context: Context) {

    @Provides
    fun provideContext(): Context = context
}
