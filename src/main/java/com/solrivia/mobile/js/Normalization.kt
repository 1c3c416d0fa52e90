package com.solrivia.mobile.js

import java.math.BigDecimal
import java.math.RoundingMode

// Rounds half up (away from zero) to 2 decimal places.
internal fun round2(value: Double?): Double? {
    val v = value ?: return null
    // valueOf uses the Double's decimal string, so 2.675 gives 2.68, not 2.67.
    return BigDecimal.valueOf(v)
        .setScale(2, RoundingMode.HALF_UP)
        .toDouble()
}

internal fun from0to255ToUnit(value: Int?, max: Double): Double {
    // Null counts as 0; 128 with max 255.0 gives about 0.502.
    val v = (value ?: 0).toDouble()
    return v / max
}

// Clamps to [0, 1]; null and NaN become null.
internal fun clamp01(value: Double?): Double? {
    if (value == null) return null
    if (value.isNaN()) return null
    if (value < 0.0) return 0.0
    if (value > 1.0) return 1.0
    return value
}
