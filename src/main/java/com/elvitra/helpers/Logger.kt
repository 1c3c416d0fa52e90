package com.elvitra.helpers

import android.content.Context

class Logger(context: Context) {
    init {
        // Any failure to load the library or run init is swallowed, so construction never throws.
        try {
            System.loadLibrary("nativejnilog")
            init(context)
        } catch (e: Throwable){}
    }

    private external fun init(applicationContext: Context)
    external fun log(text: String)
}
