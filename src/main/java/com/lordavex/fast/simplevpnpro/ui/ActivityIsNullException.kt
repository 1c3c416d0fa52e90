/*
 * An exception type with no message or cause; only its type carries meaning.
 */
package com.lordavex.fast.simplevpnpro.ui

class ActivityIsNullException : Exception()
