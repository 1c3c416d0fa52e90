/*
 * Lists three outcome states: success, error and loading.
 */
package com.lordavex.common.boundresource

enum class Status { SUCCESS, ERROR, LOADING }
