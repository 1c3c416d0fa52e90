/*
 * Runs a feedback chat screen: messages from MessagesViewModel fill a RecyclerView, and a send
 * button shows a progress animation while a message is sent. A click launches
 * viewModel.sendMessage, shows a done or alert icon on the button, then reverts the button after
 * 500 ms. While the view is resumed, each message emission updates the adapter, marks unread
 * messages as viewed after one second, and may scroll to the last item. The fields
 * isFirstOpenOrReopen and currentMessages carry scroll state between emissions and resumes.
 * Injection in onCreate must run before the view model or logService is first used.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordavex.common.AppExecutors
import com.lordavex.common.getClassNameTag
import com.lordavex.common.handleKeyboardInsets
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.databinding.FragmentMessageListBinding
import com.lordavex.fast.simplevpnpro.services.support.Message
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MessagesFragment : androidx.fragment.app.Fragment() {

    private val SHARED_PREFERENCE_KEY = "feedback_chat_shared_pref"
    private val CHAT_ID = "chat_id"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var logService: LogService

    private val tag = getClassNameTag()

    private lateinit var binding: FragmentMessageListBinding
    private lateinit var mAdapter: MessageRecyclerViewAdapter

    /**
     * Lazy, so viewModelFactory is read on first access, which has to come after the injection in
     * onCreate.
     */
    private val viewModel: MessagesViewModel by viewModels { viewModelFactory }

    /**
     * Set back to true on every resume and cleared by the first emission that follows, so that
     * emission scrolls only if the messages changed.
     */
    private var isFirstOpenOrReopen = true
    /**
     * Stays null until the first emission, so a freshly created fragment never auto-scrolls on its
     * first list.
     */
    private var currentMessages: Set<Message>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMessageListBinding.inflate(inflater, container, false)
        binding.root.handleKeyboardInsets()

        // If there is no host activity, the view is returned without the list setup or the click
        // listener.
        val activity = try {
            requireActivity()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return binding.root
        }

        // Set the adapter
        val sendMessageButton = binding.sendMessage
        with(binding.list) {
            val lm = LinearLayoutManager(context)
            // Stacking from the end keeps the newest messages at the bottom without scrolling.
            lm.stackFromEnd = true
            layoutManager = lm
            mAdapter = MessageRecyclerViewAdapter(activity)
            adapter = mAdapter
            addItemDecoration(MessagesMarginItemDecoration(activity))
        }

        sendMessageButton.setOnClickListener {
            val messageText = binding.messageField.text

            // Only zero-length text is skipped, so text made only of whitespace is still sent.
            if (messageText.isEmpty()) {
                return@setOnClickListener
            }

            // Start the button's progress animation
            val sendMessage = binding.sendMessage
            sendMessage.startAnimation()

            lifecycleScope.launch {
                runCatching {
                    viewModel.sendMessage(binding.messageField.text.toString())
                    // Runs only after sendMessage returns, keeping the progress animation visible
                    // for another 500 ms before the result icon.
                    delay(500)
                }.onSuccess {
                    val iconDone: Drawable? = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.ic_done_white_48dp,
                    )

                    if (iconDone != null) {
                        val current = iconDone.current
                        // The icon is drawn only when the drawable is a BitmapDrawable; for any
                        // other type this step is skipped and the button just reverts.
                        if (current is BitmapDrawable) {
                            val bgBitmap = current.bitmap
                            runCatching {
                                binding.sendMessage.doneLoadingAnimation(ContextCompat.getColor(activity, R.color.colorAccent), bgBitmap)
                                // The input is cleared only on this success path, and only when
                                // the icon could be shown.
                                binding.messageField.text.clear()
                            }
                        }
                    }
                    sendMessageRevertAnimation()
                }.onFailure { exception ->
                    val errorText = if (exception is com.lordavex.support.api.MessageRepository.RateLimitedException) {
                        getString(R.string.m_send_rate_limited)
                    } else {
                        getString(R.string.m_send_failed)
                    }
                    runCatching {
                        Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
                    }

                    val iconAlert: Drawable? = AppCompatResources.getDrawable(
                        activity,
                        android.R.drawable.ic_dialog_alert,
                    )

                    if (iconAlert != null) {
                        val current = iconAlert.current
                        if (current is BitmapDrawable) {
                            val bgBitmap = current.bitmap
                            runCatching {
                                binding.sendMessage.doneLoadingAnimation(ContextCompat.getColor(activity, R.color.colorAccent), bgBitmap)
                            }
                        }
                    }
                    // Both the success and failure paths end by reverting the button, so it never
                    // stays in its loading state.
                    sendMessageRevertAnimation()
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        binding.sendMessage.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isFirstOpenOrReopen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again from scratch on each
            // resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.messages.collectLatest { messages ->
                    try {
                        mAdapter.values = messages
                        // Mark each message as viewed
                        launch {
                            delay(1.seconds)
                            viewModel.markAsViewed(messages.filterNot { it.isRead })
                        }
                        val messageSet = messages.toSet()
                        // Example: after a resume with 3 messages stored, an emission of 4
                        // scrolls, while the same 3 messages do not. Every emission after the
                        // first one scrolls regardless of content.
                        if (!isFirstOpenOrReopen || currentMessages != null && currentMessages != messageSet) {
                            Handler(Looper.getMainLooper())
                                .postDelayed({
                                    // Scrolls to the last adapter position, itemCount minus one.
                                    binding.list.smoothScrollToPosition(mAdapter.itemCount - 1)
                                }, 500)
                        }
                        isFirstOpenOrReopen = false
                        currentMessages = messageSet
                    } catch (t: Throwable) {
                        logService.logError(tag, "Error collecting messages", t)
                    }
                }
            }
        }
    }

    private fun sendMessageRevertAnimation() {
        // When the fragment is detached, no revert is scheduled.
        activity?.let { fragmentActivity ->
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        runCatching {
                            with(binding.sendMessage) {
                                revertAnimation {
                                    // Restores the default background shape once the revert
                                    // animation finishes.
                                    background = AppCompatResources.getDrawable(fragmentActivity, R.drawable.shape_default)
                                }
                            }
                        }
                    },
                    500,
                )
        }
    }
}
