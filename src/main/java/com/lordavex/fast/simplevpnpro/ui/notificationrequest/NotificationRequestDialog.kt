/*
 * Shows a rounded notification dialog in one of two modes set by the Boolean passed to
 * newInstance: a plain bell-and-title prompt, or a looping tutorial video for the system-settings
 * route. onCreateView copies that argument into forOpenSystemSettings, and both the reply key and
 * the dialog height read it, so they depend on onCreateView having run first. The OK button, the
 * cancel button and a cancel gesture each post one Boolean fragment result to the parent fragment
 * manager.
 */
package com.lordavex.fast.simplevpnpro.ui.notificationrequest

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.databinding.DialogNotificationRequestBinding
import java.util.Locale
import kotlin.math.roundToInt

class NotificationRequestDialog : DialogFragment() {
    private var binding: DialogNotificationRequestBinding? = null
    private var forOpenSystemSettings = false
    /**
     * Lazy, so the key is fixed on its first read; sendReply is reached only from listeners that
     * exist after onCreateView has assigned the flag.
     */
    private val bundleKey: String by lazy { resolveBundleKey(this) }

    companion object {
        private const val FOR_OPEN_SYSTEM_SETTINGS_KEY = "open_system_sett_key"
        private const val OPEN_SYSTEM_SETTINGS_KEY = "OPEN_SYSTEM_SETTINGS_KEY"
        private const val JUST_REQUIRE_PERMISSION_KEY = "JUST_REQUIRE_PERMISSION_KEY"

        fun newInstance(forOpenSystemSettings: Boolean): NotificationRequestDialog {
            val args = Bundle()
            args.putBoolean(FOR_OPEN_SYSTEM_SETTINGS_KEY, forOpenSystemSettings)

            val fragment = NotificationRequestDialog()

            fragment.arguments = args

            return fragment
        }

        /**
         * The key tells the result listener which mode answered, and the value stored under it is
         * the user's yes or no.
         */
        private fun resolveBundleKey(dialog: NotificationRequestDialog) = if (dialog.forOpenSystemSettings) OPEN_SYSTEM_SETTINGS_KEY
        else JUST_REQUIRE_PERMISSION_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val configuration = resources.configuration
        val currentOrientation = configuration.orientation

        // Missing arguments fall back to the plain permission prompt.
        forOpenSystemSettings = arguments?.getBoolean(FOR_OPEN_SYSTEM_SETTINGS_KEY) ?: false

        binding = DialogNotificationRequestBinding
            .inflate(inflater, container, false)
            .apply {
                btnOk.setOnClickListener { sendReply(true); dismiss() }
                btnCancel.setOnClickListener { sendReply(false); dismiss() }

                if (forOpenSystemSettings) {
                    imageBell.visibility = View.GONE
                    textTitle.visibility = View.GONE
                    videoTutorial9x16.visibility = View.VISIBLE
                    videoTutorial9x16.prepareVideoView()
                }
            }

        return binding!!.root
    }

    override fun onStart() {
        // Only settings mode makes the video visible, so the plain prompt never starts playback.
        if (binding != null && binding!!.videoTutorial9x16.visibility == View.VISIBLE) {
            binding!!.videoTutorial9x16.start()
        }

        super.onStart()
    }

    private fun VideoView.prepareVideoView() {
        val lang = Locale.getDefault().language
        // Any default-locale language other than "ru" gets the English clip.
        val movieRes =
            if (lang == "ru") R.raw.set_notification_tututorial_ru else R.raw.set_notification_tututorial_eng

        val path = "android.resource://${requireContext().packageName}/$movieRes"
        val uri: Uri = Uri.parse(path)
        setVideoURI(uri)

        setOnPreparedListener { it.isLooping = true }
        // Places the video surface above the dialog window so that it is not drawn behind it.
        setZOrderOnTop(true)
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or a tap outside counts as a refusal; the buttons send their own reply and
        // then dismiss.
        sendReply(false)
    }

    private fun sendReply(isPositive: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(bundleKey, isPositive)
        parentFragmentManager.setFragmentResult("NOTIFICATION_RATIONALIZE_DIALOG_KEY", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the height factor chosen by forOpenSystemSettings, which onCreateView has already
        // set.
        setDialogSize()

        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_bg)
    }

    private fun setDialogSize() {
        val metrics = resources.displayMetrics
        val width = (metrics.widthPixels * 0.84).roundToInt()
        // On a 1080 x 2400 screen this gives 907 x 1560 px in settings mode (1080 * 0.84 = 907.2
        // rounds to 907) and 907 x 1320 px otherwise.
        val height =
            (metrics.heightPixels * if (forOpenSystemSettings) 0.65 else 0.55).roundToInt()
        dialog?.window?.setLayout(width, height)
    }

    override fun onDestroyView() {
        // Clears the dismiss message of the retained instance's dialog before its view is torn
        // down.
        if (dialog != null && retainInstance) dialog?.setDismissMessage(null)
        super.onDestroyView()
    }
}
