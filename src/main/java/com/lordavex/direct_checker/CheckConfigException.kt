package com.lordavex.direct_checker

/**
 * Base exception for configuration errors of the checker.
 */
abstract class CheckConfigException(message: String) : IllegalArgumentException(message) {

    /**
     * Thrown when the Global URL is empty.
     */
    class EmptyGlobalUrl : CheckConfigException("Global URL is required but empty.")

    /**
     * Thrown when the Whitelist URL is empty.
     */
    class EmptyWhitelistUrl : CheckConfigException("Whitelist URL is required but empty.")

    /**
     * Thrown when both URLs are empty.
     */
    class EmptyBothUrls : CheckConfigException("Both URLs are empty, cannot proceed with this CheckMode.")
}
