/*
 * Lists four fixed outcome constants: successful, reregister, cancelled and already selected.
 */
package unnamed;

public enum RegistrationResult {
	SUCCESSFUL, REREGISTER, CANCELLED, ALREADY_SELECTED
}
