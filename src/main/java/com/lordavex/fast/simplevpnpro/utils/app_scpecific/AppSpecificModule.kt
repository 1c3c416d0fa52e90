/*
 * Dagger module binding this app's BuildInfoImpl and BaseServiceMediatorImpl to the shared
 * BuildInfo and BaseServiceMediator interfaces.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific

import com.lordavex.common.app_sp_int.BaseServiceMediator
import com.lordavex.common.app_sp_int.BuildInfo
import dagger.Binds
import dagger.Module

@Module
abstract class AppSpecificModule {
    @Binds
    abstract fun bindBuildInfo(imp: BuildInfoImpl): BuildInfo

    @Binds
    abstract fun bindBaseServiceMediator(imp: BaseServiceMediatorImpl): BaseServiceMediator
}
