package com.lordavex.common

/**
 * A request had to go through a proxy, and there was none.
 */
class ExceptionProxyIsNull : Exception()

/**
 * The server answered a failed request with its own message; the failure is kept as cause.
 */
class ServerMessageException(val serverMessage: String, cause: Throwable? = null) :
    Exception(serverMessage, cause)
