/*
 * Serializable sealed root for scenes; each subclass reports its kind through type.
 */
package com.solrivia.mobile.ads.scene

import kotlinx.serialization.Serializable

@Serializable
sealed class Scene {
    abstract val type: SceneType
}
