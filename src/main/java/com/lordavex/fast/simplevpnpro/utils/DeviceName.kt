package com.lordavex.fast.simplevpnpro.utils

import android.os.Build

/**
 * The device's market name as maker and model, e.g. "Samsung SM-G991B"; the model alone when
 * it already starts with the maker.
 */
class DeviceName {
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        return name.trim().replaceFirstChar { it.uppercase() }
    }
}
