/*
 * Looks up a DPI strategy for each host in `XrayProtocol.CANDIDATE_HOSTS`, then starts V2ray
 * through the protocol's runner with the strategies found. `invokeSuspend` is a state machine over
 * `label`. State 0 reads the runner and profile data and starts the loop. State 1 resumes after a
 * suspended `getDpiStrategy`, and state 2 returns the result of a suspended `startV2ray`. Before
 * each lookup every local is copied into the `saved*` fields, so a resume at state 1 can restore
 * them and go on with the next host.
 */
package unnamed

import android.net.VpnService

class StrategySearchLambda(
    @JvmField val protocol: XrayProtocol,
    @JvmField val profile: ServerConfig,
    @JvmField val vpnConfig: ConnectParams,
    completion: y22
) : u4a(2, completion), t14 {
    // Locals kept across a suspension while the DPI strategies are looked up.
    @JvmField
    var savedRunner: V2rayRunner? = null

    @JvmField
    var savedName: String? = null

    @JvmField
    var savedCoreDir: String? = null

    @JvmField
    var savedVpnService: VpnService? = null

    @JvmField
    var savedExtra: String? = null

    @JvmField
    var savedProtocol: XrayProtocol? = null

    @JvmField
    var savedStrategies: ArrayList<Any?>? = null

    @JvmField
    var savedIterator: Iterator<*>? = null

    /**
     * 0 before the first run, 1 while waiting on a strategy lookup, 2 while waiting on
     * `startV2ray`; any other value fails.
     */
    @JvmField
    var label: Byte = 0

    /**
     * The copy starts at label 0 with no saved locals. Only the three constructor values carry
     * over.
     */
    override fun create(value: Any?, completion: y22): y22 {
        val profile = this.profile
        val vpnConfig = this.vpnConfig
        return StrategySearchLambda(protocol, profile, vpnConfig, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as y22) as StrategySearchLambda).invokeSuspend(uva.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val protocol = this.protocol
        val iterator: Iterator<*>
        val strategies: ArrayList<Any?>
        val current: XrayProtocol
        val vpnService: VpnService?
        val coreDir: String?
        val extra: String?
        val name: String?
        val runner: V2rayRunner?
        if (label.toInt() != 0) {
            if (label.toInt() != 1) {
                if (label.toInt() == 2) {
                    m7g.D(result)
                    return result
                }
                CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            iterator = savedIterator!!
            strategies = savedStrategies!!
            current = savedProtocol!!
            extra = savedExtra
            vpnService = savedVpnService
            coreDir = savedCoreDir
            name = savedName
            runner = savedRunner
            m7g.D(result)
            // A resumed lookup result is added only when non-null, the same as a lookup that
            // returns without suspending.
            val strategy = result as String?
            if (strategy != null) {
                strategies.add(strategy)
            }
        } else {
            m7g.D(result)
            runner = protocol.v2rayRunner
            val profile = this.profile
            name = profile.name
            coreDir = protocol.coreDirProvider.path()
            vpnService = profile.vpnService
            extra = profile.extra
            val hosts = XrayProtocol.CANDIDATE_HOSTS
            // Strategies are kept in host order, and duplicates are kept too. A host with no
            // strategy adds nothing: for three hosts where the second returns null, the list holds
            // two entries.
            strategies = ArrayList()
            iterator = hosts.iterator()
            current = protocol
        }
        var suspended: Any?
        while (true) {
            val hasNext = iterator.hasNext()
            suspended = a52.COROUTINE_SUSPENDED
            if (!hasNext) {
                val list = strategies as List<*>
                val strategyFlow = protocol.strategyRepository.strategies as nq3
                val state = protocol.settingsRepository.state
                val transform = FlowConfig(3, null, 6)
                val combined = CombinedFlow(strategyFlow, state, transform, 4)
                val owner = this.protocol
                val reference = MethodRef(
                    2, owner, XrayProtocol::class.java, "savedByDpiStrategy",
                    "savedByDpiStrategy(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                    13
                )
                val tls = owner.tlsOptions
                val libDir = owner.engineLibDir
                val collection = list as Collection<*>
                val callback = ProtocolCallbackLambda(owner, null, 10)
                // The saved locals are cleared once the loop ends, since nothing reads them again.
                // Label 2 then makes a resume return the result of `startV2ray`.
                savedRunner = null
                savedName = null
                savedCoreDir = null
                savedVpnService = null
                savedExtra = null
                savedProtocol = null
                savedStrategies = null
                savedIterator = null
                this.label = 2
                // Whatever `startV2ray` returns, including the suspended marker, goes straight
                // back to the caller.
                return runner!!.startV2ray(
                    name, vpnService, vpnConfig, coreDir, extra, collection, combined, reference, callback, tls,
                    libDir, this
                )
            }
            val host = iterator.next() as String?
            savedRunner = runner
            savedName = name
            savedCoreDir = coreDir
            savedVpnService = vpnService
            savedExtra = extra
            savedProtocol = current
            savedStrategies = strategies
            savedIterator = iterator
            // Label 1 is set before the lookup so that, if it suspends, the resume restores the
            // saved locals instead of starting over.
            this.label = 1
            val found = current.getDpiStrategy(host, this)
            if (found == suspended) {
                break
            }
            val strategy = found as String?
            if (strategy != null) {
                strategies.add(strategy)
            }
        }
        return suspended
    }
}
