/*
 * Function object that takes no arguments and always returns false.
 */
package com.lordavex.fast.simplevpnpro

object AppBarDefaultLambda : () -> Boolean {
    override fun invoke() = false
}
