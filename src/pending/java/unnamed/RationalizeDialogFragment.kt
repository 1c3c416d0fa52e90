/*
 * Shows a rationale dialog in one of two forms and reports a yes/no answer to the parent fragment
 * manager under the fixed key "NOTIFICATION_RATIONALIZE_DIALOG_KEY". When the arguments set
 * "open_system_sett_key", onCreateView inflates a layout with two buttons and a VideoView.
 * Otherwise it returns a ComposeView. onStart then sizes the window to match whichever view was
 * built, and starts the video if one was bound. setResult is reached from cancellation and
 * possibly from the button listeners.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import java.util.Locale

class RationalizeDialogFragment : DialogFragment() {
    /**
     * setResult casts this lazily computed value to String and uses it as the bundle key for the
     * boolean answer.
     */
    val resultKey = LazyValue(PermissionRationaleAction(this, 0))

    /**
     * Holds the VideoView only while the video layout is live. It stays null for the Compose path
     * and is cleared in onDestroyView, so onStart starts playback only when a video exists.
     */
    var binding: ValueHolder? = null

    fun setResult(result: Boolean) {
        Bundle().apply {
            this.putBoolean(this@RationalizeDialogFragment.resultKey.getValue() as String, result)
        }.also { bundle ->
            val fragmentManager = parentFragmentManager
            // The entry looked up here, together with the STARTED-or-later check below, decides
            // between immediate delivery and storing the bundle.
            val entry = fragmentManager.n.get("NOTIFICATION_RATIONALIZE_DIALOG_KEY") as ResultListenerEntry?
            // Deliver right away to a started listener, otherwise keep the result until one registers
            if (entry != null && entry.lifecycle.getCurrentState().compareTo(LifecycleState.STARTED) >= 0) {
                entry.listener.onResult(bundle)
            } else {
                fragmentManager.m.put("NOTIFICATION_RATIONALIZE_DIALOG_KEY", bundle)
            }
            // Level 2 is Log.VERBOSE, so the message is logged only when verbose FragmentManager
            // logging is on.
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v(
                    "FragmentManager",
                    "Setting fragment result with key NOTIFICATION_RATIONALIZE_DIALOG_KEY and result " + bundle
                )
            }
        }
    }

    /**
     * Any cancellation reports false, so the listener still gets an answer when the dialog is
     * dismissed without a button.
     */
    override fun onCancel(di: DialogInterface) {
        this.setResult(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance is why onDestroyView treats the retained case specially.
        this.setRetainInstance(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = this.getArguments()
        // Missing arguments or a false flag fall through to the Compose path at the end.
        if (args != null && args.getBoolean("open_system_sett_key")) {
            val v = inflater.inflate(2131558701, container, false)
            // missingId always holds the ID currently being looked up and advances only after a
            // successful find. If the first button is found but the second is null, the failure
            // message names 2131362112.
            var missingId = 2131362100
            val shareMeButton = ViewBindingUtils.findChildView(2131362100, v) as Button?
            if (shareMeButton != null) {
                missingId = 2131362112
                var ratingButton = ViewBindingUtils.findChildView(2131362112, v) as Button?
                if (ratingButton != null) {
                    missingId = 2131362467
                    val imageview = ViewBindingUtils.findChildView(2131362467, v) as ImageView?
                    if (imageview != null) {
                        missingId = 2131363037
                        // This view is only checked for presence and is not used afterwards.
                        if ((ViewBindingUtils.findChildView(2131363037, v) as ConstraintLayout?) != null) {
                            missingId = 2131363529
                            val promoTextView = ViewBindingUtils.findChildView(2131363529, v) as TextView?
                            if (promoTextView != null) {
                                missingId = 2131363534
                                val text = ViewBindingUtils.findChildView(2131363534, v) as TextView?
                                if (text != null) {
                                    // Picks the video resource by default locale language: "ru"
                                    // gives 2131951636, and any other language gives 2131951635.
                                    val vd =
                                        if (Locale.getDefault().getLanguage() == "ru") 2131951636 else 2131951635

                                    missingId = 2131363635
                                    val video = ViewBindingUtils.findChildView(2131363635, v) as VideoView?
                                    if (video != null) {
                                        ValueHolder.shared
                                        val layout = v as ConstraintLayout
                                        // Both buttons use the same listener class, told apart by
                                        // index 0 or 1.
                                        ratingButton.setOnClickListener(DialogButtonClickListener(this, 0));
                                        shareMeButton.setOnClickListener(DialogButtonClickListener(this, 1))
                                        // 8 is View.GONE, so the image and text are removed from
                                        // layout and the video takes their place.
                                        imageview.setVisibility(8);
                                        text.setVisibility(8)
                                        video.setVisibility(View.VISIBLE);

                                        /* Configure video and binding */
                                        val d = "android.resource://" + this.requireContext()
                                            .getPackageName() + "/" + vd

                                        video.setVideoURI(Uri.parse(d))
                                        video.setOnPreparedListener(VideoPreparedListener())
                                        video.setZOrderOnTop(true);
                                        // Keeping the video in binding lets onStart start playback
                                        // after the view is created.
                                        val holder = ValueHolder()
                                        holder.value = video
                                        this.binding = holder
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup above returned null; the message gives the resource name
            // for missingId.
            ComposeSessionUtils.fail(
                "Missing required view with ID: "
                        + v.getResources().getResourceName(missingId)
            )

            return null
        }

        val t = ComposeView(this.requireContext(), null, 6)
        t.setViewCompositionStrategy(ViewStrategies.defaultStrategy)
        t.setContent(ComposeContentLambda(1601129440, DispatchLambda2(this, 21), true))
        return t
    }

    override fun onDestroyView() {
        // The dismiss message on n is cleared only for a retained instance with n set; binding is
        // cleared in every case.
        if (this.n != null && getRetainInstance()) {
            val dialog = this.n
            if (dialog != null) {
                dialog.setDismissMessage(null)
            }
        }

        this.binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Pixel metrics used by the video branch for its width and height.
        val softBottom = this.getResources().getDisplayMetrics()
        val r1 = this.n
        if (r1 != null) {
            val w = r1!!.getWindow()
            if (w != null) {
                val r3 = this.getArguments()
                if (r3 != null && r3.getBoolean("open_system_sett_key")) {
                    w.setBackgroundDrawableResource(2131231199);
                    // Sized to 84% of the display width and 65% of its height. For example,
                    // 1080x2400 pixels gives about 907x1560.
                    w.setLayout(
                        RoundingHelper.roundDouble(softBottom.widthPixels
                                .toDouble() * 0.84), RoundingHelper.roundDouble(softBottom.heightPixels.toDouble() * 0.65)
                    )
                } else {
                    w.setBackgroundDrawable(ColorDrawable(0))

                    // Width in dp is 79% of the screen width, capped at 360. For example, 400dp
                    // gives 316dp and 500dp gives 360. It is converted to pixels with density, and
                    // the height is -2 (WRAP_CONTENT).
                    val v = if (this.getResources()
                            .getConfiguration().screenWidthDp.toFloat() * 0.79f > 360.0f
                    ) 360.0f else this.getResources().getConfiguration().screenWidthDp
                            .toFloat() * 0.79f

                    w.setLayout(
                        RoundingHelper.roundFloat(v * softBottom.density),
                        -2
                    )
                }
            }
        }

        // Playback starts on every onStart while a video is bound.
        val r2 = this.binding
        if (r2 != null) {
            (r2.value as VideoView).start()
        }
    }
}
