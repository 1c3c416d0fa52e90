/*
 * Dagger module whose providers keep no state, except for one lazily built single-thread
 * dispatcher per module instance. Each qualifier selects a dispatcher, and the navigation options
 * are built fresh on each call.
 */
package de.zalrinex.openvpn.remote.di

import androidx.navigation.NavOptions
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.NetworkDispatcher
import com.lordavex.dagger_qualifiers.SingleThreadDispatcher
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The dispatchers, the already completed job that the protocols start from, and the navigation
 * options that the screens share.
 */
@Module
class CoroutineModule {

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @IoDispatcher
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * This is the same Dispatchers.IO pool as the IoDispatcher binding; the two qualifiers differ
     * only in name.
     */
    @Provides
    @NetworkDispatcher
    fun provideNetworkDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @SingleThreadDispatcher
    fun provideSingleThreadDispatcher(): CoroutineDispatcher = singleThreadDispatcher

    /**
     * Lazy, so the executor's thread is created on the first request and then shared by every
     * later call on this module instance.
     */
    private val singleThreadDispatcher: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Each call makes a new Job and completes it at once, so isCompleted is already true when the
     * caller receives it.
     */
    @Provides
    @CompletedJob
    fun provideCompletedJob(): CompletableJob = Job().apply { complete() }

    @Provides
    fun provideDefaultNavOptionsBuilder(): NavOptions.Builder =
        NavOptions.Builder().setLaunchSingleTop(true)

    /**
     * Calls the builder method directly, so each NavOptions comes from a new builder with
     * launchSingleTop set to true.
     */
    @Provides
    fun provideDefaultNavOptions(): NavOptions = provideDefaultNavOptionsBuilder().build()
}
