/*
 * Module-internal IOException subtype that carries only a message.
 */
package com.lordavex.retrofit_fabric.creator

import java.io.IOException

internal class GetOnlyPayloadTooLargeException(
    message: String,
) : IOException(message)
