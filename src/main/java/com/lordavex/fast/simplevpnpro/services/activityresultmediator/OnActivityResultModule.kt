package com.lordavex.fast.simplevpnpro.services.activityresultmediator

/**
 * Both bindings return the same implementation, so listener results reach its observers.
 */
interface OnActivityResultModule {

    fun binds1(
        imp: OnActivityResultMediatorImp
    ): OnActivityResultListener

    fun binds2(
        imp: OnActivityResultMediatorImp
    ): OnActivityResultObserver
}
