/*
 * Stores a lifecycle coroutine scope given at construction and returns that same instance.
 */
package de.zalrinex.openvpn.remote.di

import androidx.lifecycle.LifecycleCoroutineScope

class ActivityCoroutineModule(val coroutineScope: LifecycleCoroutineScope) {

    fun provideCoroutineScope(): LifecycleCoroutineScope {
        return coroutineScope
    }

}
