/*
 * Three device or network conditions that a piece of work may require.
 */
package unnamed;

public enum WorkConstraint {
   NETWORK_UNMETERED,
   DEVICE_IDLE,
   DEVICE_CHARGING;
}
