/*
 * Wraps an optional cause in an exception whose message is always null.
 */
package com.lordavex.common.requestresult

class HttpException(cause: Throwable? = null) : Exception(null, cause)
