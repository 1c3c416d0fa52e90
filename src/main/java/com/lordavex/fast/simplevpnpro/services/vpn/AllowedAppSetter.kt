/*
 * Declares operations that exclude or include applications, each named by a string, either singly
 * or as a collection.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

interface AllowedAppSetter {
    fun excludeApplication(application: String)

    fun excludeApplications(applications: Collection<String>)

    fun includeApplication(application: String)

    fun includeApplications(applications: Collection<String>)
}
