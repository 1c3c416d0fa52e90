/*
 * Binds HardwareInfoImp as a singleton HardwareInfo, so detection and logging run once.
 */
package com.lordavex.fast.simplevpnpro.core

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface HardwareInfoModule {
    @Singleton
    @Binds
    fun bindHardwareInfo(hardwareInfoImp: HardwareInfoImp): HardwareInfo
}
