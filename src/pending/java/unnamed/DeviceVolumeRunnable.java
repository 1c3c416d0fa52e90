/*
 * Pushes a new device volume to every active session. Each run stores the volume in the owner's
 * session state, then calls setDeviceVolume with the volume and the session id on each session's
 * web view. Mode 0 gets that state through a PrimaryVolumeTarget and notifies the ActiveSessions
 * registry; any other mode uses a SecondaryVolumeTarget, RegisteredSessions and the shared script
 * bridge.
 */
package unnamed;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;

public final class DeviceVolumeRunnable implements Runnable {
    /**
     * Only 0 is tested; every other value takes the second branch, so a target of the wrong kind
     * fails with ClassCastException.
     */
    public final byte mode;
    public final Runnable target;
    public final float volume;

    public DeviceVolumeRunnable(Runnable target, float volume, byte mode) {
        this.mode = mode;
        this.target = target;
        this.volume = volume;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                VolumeState volumeState = (VolumeState) ((BaseCarouselLayout) ((PrimaryVolumeTarget) target).owner).sessionState;
                // The volume is stored before any session is notified, so the state already holds
                // it during the calls.
                volumeState.deviceVolume = volume;
                ActiveSessions activeSessions = (ActiveSessions) volumeState.registry;
                // An empty registry slot is filled with the shared instance and written back, so
                // later runs find it set.
                if (activeSessions == null) {
                    activeSessions = ActiveSessions.shared;
                    volumeState.registry = activeSessions;
                }
                // Walks an unmodifiable view of the entries; an empty registry sends no calls.
                Iterator it = Collections.unmodifiableCollection(activeSessions.entries).iterator();
                while (it.hasNext()) {
                    SessionBridge bridge = ((SessionEntry) it.next()).bridge;

                    WebView webView = bridge.getWebView();
                    String sessionId = bridge.sessionId;
                    UtilityHelpers.injectOmidCall(webView, "setDeviceVolume", new Object[] {Float.valueOf(volume), sessionId});
                }
                return;
            default:
                VolumeState volumeState2 = (VolumeState) ((BaseCarouselLayout) ((SecondaryVolumeTarget) target).owner).sessionState;
                volumeState2.deviceVolume = volume;
                RegisteredSessions registeredSessions = (RegisteredSessions) volumeState2.registry;
                if (registeredSessions == null) {
                    registeredSessions = RegisteredSessions.shared;
                    volumeState2.registry = registeredSessions;
                }
                Iterator it2 = Collections.unmodifiableCollection(registeredSessions.entries).iterator();
                while (it2.hasNext()) {
                    ViewCallbackState callbackState = ((ViewRegistration) it2.next()).callbackState;
                    SharedRegistry.scriptBridge.callScript(callbackState.getWebView(), "setDeviceVolume", new Object[] {Float.valueOf(volume), callbackState.sessionId});
                }
                return;
        }
    }
}
