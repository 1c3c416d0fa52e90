/*
 * Initialization result for a failure, carrying the error as text.
 */
package com.solrivia.mobile

internal data class InitFailure(val error: String) : InitResult()
