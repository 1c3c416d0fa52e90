/*
 * Retry policy with nothing of its own; all behavior comes from RetryPolicyBase.
 */
package unnamed;

public final class DefaultRetryPolicy extends RetryPolicyBase  {

}
