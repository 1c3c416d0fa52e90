/*
 * Routes log calls to logcat and a forwarding sink, filtering each call by its priority and by
 * whether a throwable is attached.
 */
package app.core

import android.util.Log

/**
 * Log tree that prints messages to logcat and forwards them, or their throwables, to [r7.c].
 */
class LogTree : pm.a_2() {
    override fun f(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (throwable == null) {
            if (priority != Log.DEBUG) {
                Log.println(priority, tag, message)
            }

            val tagLevel = "XXVDIWEF"
            // Priority 4 maps to 'I', giving "I/tag: message"; out-of-range priorities use 'X'.
            val sh = if (priority < 0 || priority >= tagLevel.length) 'X' else tagLevel[priority]
            r7.c.a().b("$sh/$tag: $message")
        } else {
            if (priority >= Log.WARN || priority == Log.DEBUG) {
                Log.println(priority, tag, message)
            }

            // Throwables below INFO are dropped; the message itself is not forwarded on this
            // branch.
            if (priority >= Log.INFO) {
                r7.c.a().c(throwable)
            }
        }
    }
}
