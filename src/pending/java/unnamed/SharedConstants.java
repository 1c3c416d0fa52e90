/*
 * Shares one default SbpLauncher instance, created with kind 26.
 */
package unnamed;

public interface SharedConstants {

  SbpLauncher DEFAULT_INSTANCE = new SbpLauncher((byte) 26);

}
