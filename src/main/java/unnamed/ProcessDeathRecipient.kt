package unnamed

import android.os.IBinder
import com.lordavex.fast.simplevpnpro.AppRestartActivity

/**
 * Restarts the app once the main process it watches has died.
 */
class ProcessDeathRecipient(private val activity: AppRestartActivity) : IBinder.DeathRecipient {

    override fun binderDied() {
        activity.runOnUiThread { activity.restartApp() }
    }
}
