package com.solrivia.mobile

/**
 * User demographic data.
 */
object UserData {
    /** User's age, or null. */
    @JvmStatic
    var age: Int? = null

    /** User's gender, or null. */
    @JvmStatic
    var gender: String? = null
}
