package com.solrivia.mobile

/**
 * Dev-mode flag: true for `dev` and `local` builds of BuildKonfig's JS_ENV.
 */
val IS_DEBUG: Boolean = BuildKonfig.JS_ENV == "dev" || BuildKonfig.JS_ENV == "local"
