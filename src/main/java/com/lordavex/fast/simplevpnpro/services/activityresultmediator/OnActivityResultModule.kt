/*
 * Maps the mediator implementation to its listener and observer interfaces, one binding each.
 */
package com.lordavex.fast.simplevpnpro.services.activityresultmediator

interface OnActivityResultModule {

    fun bindListener(
        imp: OnActivityResultMediatorImp
    ): OnActivityResultListener

    fun bindObserver(
        imp: OnActivityResultMediatorImp
    ): OnActivityResultObserver
}
