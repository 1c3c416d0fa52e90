/*
 * Asks the engine to discard the given isolate, when it is non-null, and then the given sandbox.
 */
package com.solrivia.mobile.js

import unnamed.JsIsolate
import unnamed.JsSandbox

internal suspend fun discardIsolateAndSandbox(
    engine: AndroidJavaScriptEngine,
    isolate: JsIsolate?,
    sandbox: JsSandbox,
) {
    if (isolate != null) engine.discardIsolateIfSame(isolate)
    engine.discardSandboxIfSame(sandbox)
}
