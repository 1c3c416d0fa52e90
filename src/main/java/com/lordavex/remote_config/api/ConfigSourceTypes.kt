/*
 * Enumerates two config source types, FB and TEST, in declared order.
 */
package com.lordavex.remote_config.api

enum class ConfigSourceTypes {
    FB,
    TEST,
}
