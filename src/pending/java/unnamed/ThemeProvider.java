/*
 * Wraps composable content in a surface kind provided through a composition local. ThemedSurface
 * follows Compose's generated pattern: it opens a restart group, works out dirty bits from the
 * change and default flags, and fills in an omitted kind from the night-mode bits of the current
 * Configuration. It then provides that kind through defaultLocals while running the content
 * lambda. Finally it registers a restart block that re-enters with the same arguments.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ThemeProvider {
    public static final ScopeProvider2 defaultLocals;

    static {
        DefaultProvider defaultProvider = new DefaultProvider((byte) 2);
        defaultLocals = new ScopeProvider2(defaultProvider, (byte) 1);
    }

    public static final void ThemedSurface(SurfaceKind surfaceKind, ComposableLambda composableLambda, UiComposer composer, int changedFlags, int defaultFlags) {
        composer.startGroup(-697203875);
        // The value 2 is used when the kind was omitted or is unchanged, and 4 when a supplied
        // kind changed; changedFlags is then ORed in.
        int dirty = ((defaultFlags & 1) == 0 && ((changedFlags & 8) == 0 ? composer.changed(surfaceKind) : composer.changedInstance(surfaceKind)) ? 4 : 2) | changedFlags;
        if (composer.shouldRun(dirty & 1, (dirty & 19) != 18)) {
            composer.startDefaults();
            // While the caller's defaults are still valid, that part is skipped and the kind
            // passed in is used as is.
            if ((changedFlags & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                int defaultBit = defaultFlags & 1;
            } else if ((defaultFlags & 1) != 0) {
                SurfaceKind fallback = SurfaceKind.LIGHT;
                // Night-mode bits of uiMode select the dark variant.
                if ((((Configuration) composer.current(AndroidCompositionLocals_androidKt.a)).uiMode & 48) == 32) {
                    surfaceKind = SurfaceKind.DARK;
                } else {
                    surfaceKind = SurfaceKind.LIGHT;
                }
            }
            composer.endDefaults();
            AnimationHost.provide(defaultLocals.provides(surfaceKind), ComposeUtils.rememberLambda(635099165, new NodeKey2(surfaceKind, composableLambda, (byte) 1), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ComposeLambdaAdapter(surfaceKind, composableLambda, changedFlags, defaultFlags);
        }
    }
}
