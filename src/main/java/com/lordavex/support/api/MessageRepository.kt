/*
 * Repository contract whose shown member is a nested exception with no message for rate-limited
 * calls.
 */
package com.lordavex.support.api

interface MessageRepository {
    class RateLimitedException() : Exception()
}
