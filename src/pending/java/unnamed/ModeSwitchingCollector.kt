/*
 * Adapts one incoming flow value to what the downstream collector expects, choosing the behaviour
 * with the byte mode fixed at construction. Each call to emit runs exactly one branch, which casts
 * the untyped value to the type that branch expects and then either forwards a value derived from
 * it or filters by emitting nothing. A value of the wrong type makes the cast throw
 * ClassCastException. Mode 0 keeps only timed results whose freshness window has not passed and
 * wraps them as cached entries, and mode 5 unwraps a DataStore state.
 */
package unnamed

/**
 * Forwards each value to [downstream], filtered or transformed according to [mode].
 */
class ModeSwitchingCollector(
    @JvmField val downstream: FlowCollector3,
    @JvmField val mode: Byte
) : FlowCollector3 {

    /**
     * The remote source argument is not used; this constructor always selects mode 0.
     */
    constructor(downstream: FlowCollector3, remoteSource: RemoteSourceHolder) : this(downstream, 0)

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> downstream.emit(
                (value as List<NamedContainer<Long, EndpointResult>>)
                    .filter { (time, res) ->
                        val ttlMs = res.ttl?.takeIf { it > 30_000 } ?: CacheTtl.millis(3)
                        // An entry is kept while now <= time + ttl - 10000, so with ttl 60000 and
                        // time 1000 it survives until the clock reads 51000.
                        val cutoff = ttlMs - 10_000
                        System.currentTimeMillis() <= cutoff + time
                    }
                    .map { (time, res) ->
                        CachedConfig(
                            res.name,
                            RemoteSourceHolder.fromKey(res.key),
                            time,
                            res
                        )
                    }
            )

            1 -> downstream.emit((value as Countdown).count)

            2 -> downstream.emit((value as Countdown).computedDeadline())

            3 -> downstream.emit((value as Range).start)

            4 -> {
                if (value is Placeholder)
                    downstream.emit(value)
            }

            5 -> {
                // A failure rethrows its error into the collecting flow, data forwards its
                // payload, and the two marker states only log and emit nothing.
                when (val state = value as DataStoreState) {
                    is DataStoreFailure<*> -> throw state.error
                    is DataStoreData<*> -> {
                        downstream.emit(state.data)
                    }

                    is ReadOnlyMarker, is SignalMarker -> {
                        ErrorLog.log("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }

                    else -> Unreachable.fail()

                }
            }

            6 -> downstream.emit((value as Result).let {
                // A Success whose name is null or empty yields null, and any non-Success result
                // also yields null.
                if (it is Success) it.info.name.orEmpty().ifEmpty { null } else null
            })

            7 -> {
                val list = value as List<*>
                if (list.isNotEmpty())
                    downstream.emit(value)
            }

            8 -> {
                if (value != null)
                    downstream.emit(value)
            }

            // A null offer is reported as false.
            9 -> downstream.emit((value as Offer?)?.isValid == true)

            10 -> downstream.emit((value as ConnectionState2).let {
                it == ConnectionState2.disconnected || it == ConnectionState2.error
            })

            11 -> {
                if ((value as StatusHolder).code == StatusCode.ERROR)
                    downstream.emit(value)
            }

            12 -> downstream.emit(
                value.let {
                    HomeBanner(
                        homeAnnouncement = find("home_announcement", it as List<Offset>),
                        homeFooterNote = find("home_footer_note", it)
                    )
                }
            )

            // Null gives false; only a non-null value of zero or less gives true.
            13 -> downstream.emit((value as Long?).let { it != null && it <= 0 })

            14 -> downstream.emit(!(value as Boolean))

            15 -> {
                // The cast smart-casts value, so a null mode is replaced with auto.
                value as ServerMode?
                downstream.emit(value ?: ServerMode.auto)
            }

            16 -> {
                value as StatusHolder
                // The cast only checks the type; each status is turned into a bare Unit signal.
                downstream.emit(Unit)
            }

            17 -> {
                // Modes 17 and 18 give opposite answers for a non-null value, but both give false
                // for null.
                value as Dispatchers4?
                downstream.emit(value != null && Dispatchers4.convert(value.mColor, TimeUnit2.SECONDS) > 0)
            }

            18 -> {
                value as Dispatchers4?
                downstream.emit(value != null && Dispatchers4.convert(value.mColor, TimeUnit2.SECONDS) <= 0)
            }

            19 -> downstream.emit(
                value.let {
                    // This reverses mode 15: auto becomes null, and any other mode yields its
                    // value.
                    it as ServerMode?
                    if (it == ServerMode.auto) null else it?.value
                }
            )

            // Behaves exactly like mode 2.
            20 -> downstream.emit((value as Countdown).computedDeadline())

            21 -> downstream.emit(
                value.let {
                    it as Long?
                    if (it == null) null else it.toDuration(TimeUnit2.MILLISECONDS)
                }
            )


            22 -> {
                val payload = (value as StatusHolder).payload
                if (payload != null)
                    downstream.emit(payload)
            }

            23 -> downstream.emit(
                value.let {
                    val source = it as BooleanSource
                    val url = source.getString("ip_checker_url")
                    // A null or blank configured URL is replaced by a fixed default host.
                    if (StringUtil.isNullOrBlank(url)) "status.service.example" else url
                }
            )

            24 -> {
                val result = value as Result
                // Every result except an ErrorHandler3 is forwarded unchanged.
                if (result !is ErrorHandler3)
                    downstream.emit(value)
            }

            25 -> {
                if (value as Boolean)
                    downstream.emit(value)
            }

            26 -> {
                if ((value as Countdown).active)
                    downstream.emit(value)
            }

            27 -> downstream.emit((value as Countdown).deadline)

            28 -> downstream.emit((value as Countdown).count)

            else -> {
                // This is the exact negation of mode 13: null or positive gives true, while zero
                // or negative gives false.
                val numeric = value as Long?
                downstream.emit(numeric == null || numeric > 0)
            }
        }
    }
}
