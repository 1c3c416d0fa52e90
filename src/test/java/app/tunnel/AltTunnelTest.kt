package app.tunnel

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 17, the WireGuard alternative tunnel: when the tunnel binary cannot run, each mode reports
 * "disconnected" once, which ProtocolWG takes as its cue to disconnect.
 */
@RunWith(RobolectricTestRunner::class)
class AltTunnelTest {

    @Test
    fun aTunnelThatCannotStartReportsDisconnected() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The host's library folder, which holds no tunnel binary here.
        context.applicationInfo.nativeLibraryDir = context.cacheDir.absolutePath
        for (mode in listOf(0, 1)) {
            val states = mutableListOf<String>()
            val ended = CountDownLatch(1)
            val runner = TunnelRunner(
                context, "127.0.0.1", "51820", "51820",
                { state, _ -> synchronized(states) { states += state }; if (state == "disconnected") ended.countDown() },
                mode,
            )
            runner.start()
            assertTrue(ended.await(5, TimeUnit.SECONDS))
            runner.thread?.join(2000)
            assertEquals(listOf("disconnected"), synchronized(states) { states.toList() })
            runner.stopProcess()
        }
    }
}
