/*
 * Child Dagger graph in ActivityScope whose only job is injecting the always-notify service; its
 * factory takes no arguments, so every binding comes from the parent.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService

import dagger.Subcomponent

@ActivityScope
@Subcomponent
interface AlwaysNotifyComponent {
    /**
     * Factory to create instances of AlwaysNotifyComponent.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): AlwaysNotifyComponent
    }

    fun inject(alwaysNotifyService: AlwaysNotifyService)
}
