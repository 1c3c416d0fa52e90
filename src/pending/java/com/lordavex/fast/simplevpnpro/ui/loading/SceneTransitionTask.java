/*
 * A Runnable that defers a scene change in the loading animation: run hands the stored scene and
 * AutoTransition to LoadingAnimationFragment, calling transitionToScene0 when kind is 0 and
 * transitionToScene1 for every other kind, including negative values.
 */
package com.lordavex.fast.simplevpnpro.ui.loading;

import android.transition.AutoTransition;
import android.transition.Scene;

public final class SceneTransitionTask implements Runnable {
    public final int kind;
    public final Scene scene;
    public final AutoTransition transition;

    public SceneTransitionTask(Scene scene, AutoTransition transition, int kind) {
        this.kind = kind;
        this.scene = scene;
        this.transition = transition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                LoadingAnimationFragment.transitionToScene0(this.scene, this.transition);
                break;
            default:
                LoadingAnimationFragment.transitionToScene1(this.scene, this.transition);
                break;
        }
    }
}
