/*
 * Declares listener callbacks for media events. Only onPlaybackStarted must be implemented; every
 * other method defaults to doing nothing, so implementers override just the events they need.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzau;

public interface MediaEventListener {
    void onPlaybackStarted();

    default void onRepeatModeChanged(int mode) {
    }

    default void p(zzau value) {
    }

    default void q(zzau value) {
    }

    default void r(eid update) {
    }

    default void s(d3d first, d3d second, int reason) {
    }

    default void zzb() {
    }

    default void zzc() {
    }

    default void zzd() {
    }

    default void zze() {
    }

    default void zzf() {
    }

    default void zzg() {
    }

    default void zzh() {
    }

    default void zzj() {
    }

    default void zzk() {
    }

    default void zzl() {
    }

    default void zzp() {
    }

    default void zzq() {
    }

    default void zzr() {
    }

    default void zzs() {
    }

    default void zzu() {
    }
}
