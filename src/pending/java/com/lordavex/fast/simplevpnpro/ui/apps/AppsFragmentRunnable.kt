/*
 * Runs one of two AppsFragment publishing steps with the stored fragment and reference: mode 0
 * selects publishSwitchAllEntry, and any other mode selects publishAppEntry.
 */
package com.lordavex.fast.simplevpnpro.ui.apps

import kotlin.jvm.internal.Ref

class AppsFragmentRunnable(val fragment: AppsFragment,val ref:Ref.ObjectRef<*>,val mode:Int):
    Runnable {
    override fun run() {
        when(mode){
          0->  AppsFragment.publishSwitchAllEntry(fragment,ref)
          else->  AppsFragment.publishAppEntry(fragment,ref)
        }
    }

}
