/*
 * Wraps an install referrer client whose listener is built from this tracker, and retries its
 * connection a bounded number of times. It also reports whether referrer data still needs
 * fetching, based on a stored flag.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class InstallReferrerTracker(
    val preferenceStore: PreferenceStore,
    val analytics: Logger5,
    context: Context,
    val scope: CoroutineScope,
    val coro: CoroutineDispatcher
) {
    val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
    var counter = 1
    val listener = ReferrerStateListener(this)

    /**
     * The counter starts at 1 and rises on each call, so calls with 1, 2 and 3 schedule retries;
     * the fourth call, seeing 4, ends the connection instead.
     */
    fun retryConnection() {
        val attempts = counter
        if (attempts > 3) {
            referrerClient.endConnection()
            return
        }

        counter = attempts + 1

        val mainHandler = Handler(Looper.getMainLooper())
        // The retry is posted to the main looper.
        mainHandler.postDelayed({
            referrerClient.startConnection(listener)
        }, 2000L) // Retry after 2 seconds
    }

    suspend fun needsReferrer(): Boolean {
        // Reads only the flag's current first value; true, meaning the data was already received,
        // makes this return false.
        return !preferenceStore.booleanFlow("install_referrer_data_received", false).first()
    }
}
