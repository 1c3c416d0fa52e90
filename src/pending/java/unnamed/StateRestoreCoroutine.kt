package unnamed

import kotlinx.coroutines.withContext

/**
 * Uses the given factory, or builds a state from the arguments, and hands it to the background task
 * on the router's dispatcher.
 */
class StateRestoreCoroutine(private val viewModelFactory: ViewModelFactory?, private val router: PaywallRouter, private val isFirstArg: Boolean, private val navController: androidx.navigation.NavController, private val owner: androidx.lifecycle.LifecycleOwner) {

    suspend operator fun invoke(state: Int, savedBundle: android.os.Bundle?) {
        // A non-null factory takes precedence, and then state and savedBundle are not used.
        val payload = viewModelFactory ?: ConfigState(isFirstArg, navController, state, savedBundle, router)
        val task = BackgroundTaskCoroutine(owner, payload, null, 0)
        // Runs the task on the router's dispatcher and suspends until it completes.
        withContext(router.dispatcher, task)
    }
}
