/*
 * Navigator for graph destinations that never shows a graph itself. For each entry it looks up the
 * graph's start destination and merges the entry's arguments with that destination's defaults. It
 * then builds a new back stack entry using the router's context, host lifecycle state and view
 * model, and hands it to the navigator registered for the start destination's type.
 */
package unnamed

@Navigator.Name("navigation")
public open class NavGraphNavigator(
    public val navigatorProvider: NavigatorProvider,
) : Navigator<NavGraph>() {
    final override fun d(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
    ) {
        for (entry in entries) {
            val destination = entry.destination
            val graph = destination as NavGraph
            val args = entry.arguments
            val startId = graph.startDestinationId
            // An id of 0 means no start destination was set; after reporting it, the loop stops
            // and later entries are skipped.
            if (startId == 0) {
                Failures.illegalState(graph.displayName, "no start destination defined via app:startDestination for ")
                break
            }
            // The start destination must be a direct child, found by id in this graph's nodes.
            val startDestination = graph.nodes[startId]
            if (startDestination == null) {
                // Falls back to the numeric id when the start destination has no name yet
                var startDestDisplayName = graph.startDestinationName
                // The numeric id is stored as the name, so later lookups reuse it.
                if (startDestDisplayName == null) {
                    startDestDisplayName = graph.startDestinationId.toString()
                    graph.startDestinationName = startDestDisplayName
                }
                VersionedDispatcher.throwMessage("navigation destination $startDestDisplayName" + " is not a direct child of this NavGraph")
                // Returning here ends the whole call, so no later entry is navigated.
                return
            }
            val navigator = navigatorProvider.getNavigator(startDestination.navigatorName)
            val state = this.state
            val defaultArgs = startDestination.addInDefaultArgs(args)
            val controller = state.router
            val outlet = controller.context
            val navBackStackEntry = BackStackEntryFactory.create(
                outlet, startDestination,
                defaultArgs, controller.hostLifecycleState(), controller.viewModel
            )
            navigator.d(
                listOf(navBackStackEntry), navOptions,
            )
        }
    }

    final override fun createDestination(): NavGraph = NavGraph(this)
}
