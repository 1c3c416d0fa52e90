/*
 * Evaluates name as script in the holder's isolate and logs the result. It then evaluates status
 * and maps that string through the engine's getBundleStatus. A null isolate passes null on.
 */
package com.solrivia.mobile.js

import unnamed.JsIsolate
import unnamed.ValueHolder
import unnamed.await

internal suspend fun loadBundleStatus(engine: AndroidJavaScriptEngine, isolate: ValueHolder, name: String): JavaScriptEngine.Status {
    val loadResult = (isolate.value as JsIsolate?)?.evaluate(name)?.await() as String?
    println("Solrivia: JS: load bundle $loadResult")
    val statusCode = (isolate.value as JsIsolate?)?.evaluate("status")?.await() as String?
    return engine.getBundleStatus(statusCode)
}
