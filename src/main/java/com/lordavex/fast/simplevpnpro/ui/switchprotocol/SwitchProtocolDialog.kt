/*
 * Shows the protocol choices as a radio group, keeps the checked button in step with the VPN
 * service's active protocol, and turns user picks into protocol switches. The injected services
 * are needed by onCreateView, so injection in onAttach must run first. The check listener is built
 * lazily on first use in onCreateView, once the view lifecycle owner exists. On a pick it reads
 * the current connection state. If connected, it asks for confirmation before handing off to the
 * shared switcher; otherwise it switches at once and closes the dialog.
 */
package com.lordavex.fast.simplevpnpro.ui.switchprotocol

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.createProtocolSwitcherOnChangeistener
import com.lordavex.fast.simplevpnpro.databinding.DialogSwitchProtocolBinding
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SwitchProtocolDialog : DialogFragment() {

    private lateinit var binding: DialogSwitchProtocolBinding
    /**
     * Built on first access when onCreateView attaches it, so the viewLifecycleOwner read inside
     * the builder is already available.
     */
    private val checkListener: (RadioGroup, Int) -> Unit by lazy {
        createProtocolSwitcherOnClickListener()
    }

    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    lateinit var vpnService: VPNServiceInterface

    @Inject
    lateinit var adsService: AdsService

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as MainActivity).activityComponent.inject(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSwitchProtocolBinding.inflate(inflater, container, false)

        binding.root.setOnCheckedChangeListener(checkListener)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so a returning dialog re-syncs with the service.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                vpnService.activeProtocol.collect { activeProtocol: ServiceType? ->
                    val id: Int = when (activeProtocol) {
                        // Both OpenVPN variants share one button, and null or any unlisted type
                        // falls to the wireguard button.
                        ServiceType.openVPN -> R.id.openvpn
                        ServiceType.openVPNAltTun -> R.id.openvpn
                        ServiceType.shadowsocks -> R.id.shadowsocks
                        ServiceType.xray -> R.id.xray
                        else -> R.id.wireguard
                    }
                    // Detach the listener so selecting the active protocol does not trigger a switch
                    binding.root.setOnCheckedChangeListener(null)
                    binding.root.check(id)
                    // Reattached so that later taps by the user do trigger a switch.
                    binding.root.setOnCheckedChangeListener(checkListener)
                }
            }
        }

        // The RadioGroup is the layout root, which is why listeners and check() are called on
        // binding.root.
        return binding.root
    }

    private fun createProtocolSwitcherOnClickListener(): (RadioGroup, Int) -> Unit {
        // The shared switcher runs in the view lifecycle scope on the default dispatcher; the
        // trailing true is passed through unchanged.
        val defaultListener =
            createProtocolSwitcherOnChangeistener(viewLifecycleOwner.lifecycleScope + defaultDispatcher, activity, adsService, vpnService, true)
        return { radioGroup, id ->
            runCatching {
                lifecycleScope.launch {
                    // first() takes a single snapshot of the state rather than following later
                    // changes.
                    val connectionState = vpnService.state.first()
                    if (connectionState == ConnectionState.connected) {

                        // While connected, ask for confirmation before switching
                        val warnDialogView =
                            layoutInflater.inflate(R.layout.dialog_switch_protocol_warn, null)
                        // Not cancelable, so only the three buttons below can close the warning.
                        val warnDialog = AlertDialog.Builder(requireActivity(), R.style.CustomDialog)
                            .setView(warnDialogView)
                            .setCancelable(false)
                            .create()

                        // Close and cancel both dismiss without switching.
                        warnDialogView.findViewById<View>(R.id.close).setOnClickListener {
                            warnDialog.dismiss()
                        }
                        warnDialogView.findViewById<View>(R.id.cancel).setOnClickListener {
                            warnDialog.dismiss()
                        }
                        warnDialogView.findViewById<View>(R.id.ok).setOnClickListener {
                            warnDialog.dismiss()
                            // This dialog is closed before the switch is handed off.
                            findNavController().navigateUp()

                            defaultListener(radioGroup, id)
                        }

                        warnDialog.show()

                    } else {
                        // When not connected, the switch starts immediately and this dialog then
                        // closes.
                        defaultListener(radioGroup, id)
                        findNavController().navigateUp()

                    }
                }
            }
        }
    }
}
