package drm;

public abstract class DrmNoOpHelper {

  /**
   * Has no effect and holds no state, so repeated calls are harmless.
   */
  public static void reset() {
    // Do nothing.
  }
}
