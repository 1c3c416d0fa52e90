package com.lordavex.fast.simplevpnpro.services.support.push

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule
import dagger.Subcomponent

/**
 * Built per messaging service; its DAOs and notification store come from CacheModule.
 */
@ActivityScope
@Subcomponent(modules = [CacheModule::class])
interface MyFirebaseMessagingServiceComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): MyFirebaseMessagingServiceComponent
    }

    fun inject(service: MyFirebaseMessagingService)
}
