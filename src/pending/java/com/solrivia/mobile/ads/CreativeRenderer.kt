package com.solrivia.mobile.ads

import com.solrivia.mobile.ads.scene.Scene

/**
 * 渲染创意 scene 并在失败时降级到 fallback。
 *
 * 流程：
 *   1. 渲染 [scenes]，结果为成功 → 直接返回；
 *   2. 失败且 [fallbackScene] 非空 → 上报坏创意日志、渲染 fallback、成功则上报展示 fallback；
 *   3. 失败且无 [fallbackScene] → 直接返回首渲结果。
 *
 * 返回值反映"用户实际看到了什么"：成功 = 首渲成功或 fallback 成功，
 * 失败 = 首渲失败且无 fallback，或 fallback 自身也失败。
 */
internal suspend fun <T> renderWithFallback(
    adService: AdService,
    scenes: List<Scene>,
    fallbackScene: Scene?,
    isSuccess: (T) -> Boolean,
    errorOf: (T) -> String,
    render: suspend (List<Scene>) -> T,
): T {
    val first = render(scenes)
    // Fallback is tried only when the first render failed and a fallback exists.
    if (isSuccess(first) || fallbackScene == null) return first
    CreativeLog.badCreative(adService, errorOf(first))
    // The fallback renders alone. Bad-creative is logged before it, whatever its outcome.
    val fallbackResult = render(listOf(fallbackScene))
    if (isSuccess(fallbackResult)) {
        CreativeLog.fallbackShown(adService)
    }
    return fallbackResult
}
