package com.solrivia.mobile.ads

/** 非真实 ID 判定：null / 空串 / 全 0 / 全 `-`（含混合如 `00-0`、`--`）。 */
internal fun String?.realAdIdOrNull(): String? = takeIf {
    // Needs at least one char besides '0' and '-', e.g. "0-0a" is kept.
    it != null && it.any { char -> char != '0' && char != '-' }
}
