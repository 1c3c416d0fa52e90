/*
 * Runs PremiumFragmentLambda for premiumFragment each time fragment's view lifecycle reaches
 * RESUMED, and cancels that run when the lifecycle drops below RESUMED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment

private suspend fun PremiumLifecycleCoroutine(
    fragment: GetPremiumV3Fragment,
    premiumFragment: GetPremiumV3Fragment,
    caseId: Byte
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    PremiumFragmentLambda(premiumFragment = premiumFragment, caseId = caseId)
}
