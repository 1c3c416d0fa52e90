package com.elvitra.helpers

import android.content.Context
import android.util.Log

class Logger(context: Context) {
    init {
        // Any failure to load the library or run init is logged and not rethrown, so construction never throws.
        try {
            System.loadLibrary("nativejnilog")
            init(context)
        } catch (e: Throwable){
            Log.e("Logger", "Native logger initialisation failed", e)
        }
    }

    private external fun init(applicationContext: Context)
    external fun log(text: String)
}
