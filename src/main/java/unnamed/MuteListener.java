/*
 * Callback contract that receives a single boolean mute flag through zzd.
 */
package unnamed;

public interface MuteListener {

    public abstract void zzd(boolean isMuted);


}
