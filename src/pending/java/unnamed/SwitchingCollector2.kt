/*
 * A single FlowCollector whose kind byte, fixed at construction, picks one of many handlers for
 * every value it receives. In most kinds, target holds the downstream collector or the object to
 * update, and payload holds per-case context such as a product id, a JSON holder, a view model or
 * a mutable Ref. Most handlers cast the value to the type their kind expects, derive a result and
 * forward it with emit; others only mutate a store, a node or a Ref and emit nothing. State that
 * must survive between values, such as a once-only flag, a press counter or a previous value,
 * lives in the Ref objects passed in, so one instance must be reused for the whole collection.
 * Nothing checks that the constructor arguments match the kind, so a mismatched pairing surfaces
 * as a ClassCastException at the first emit.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.snackbar.Snackbar
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import java.io.IOException
import java.security.GeneralSecurityException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Flow collector shared by several call sites; [kind] selects what [emit] does with a value.
 */
class SwitchingCollector2 : FlowCollector<Any?> {
    /**
     * Selects the branch in emit; values 0x00 to 0x14 have dedicated branches and any other value
     * falls to the message-routing branch.
     */
    val kind: Byte
    /**
     * Usually the downstream FlowCollector, but for some kinds the object being updated (purchase
     * manager, node, view model, fragment, router) or a Ref counter.
     */
    val target: Any?
    val payload: Any?

    constructor(started: Ref.BooleanRef, collector: FlowCollector<Any?>) {
        // Kind 9 stores the shared once-only flag in payload and the collector in target, matching
        // the casts in emitStart.
        this.kind = 9
        this.payload = started
        this.target = collector
    }

    /**
     * Kind 1 keeps only the collector and product id; the manager argument is not stored.
     */
    constructor(collector: FlowCollector<Any?>, manager: PurchaseManagerImpl, productId: String) {
        this.kind = 1
        this.target = collector
        this.payload = productId
    }

    /**
     * General form; the caller must supply target and payload of the types the chosen kind casts
     * to.
     */
    constructor(target: Any?, payload: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /** Emits [FlowSignal.START] once, the first time a positive count arrives. */
    suspend fun emitStart(count: Int) {
        // Zero or negative counts are ignored, and once the shared flag is set later positive
        // counts emit nothing, so START reaches the collector at most once per flag.
        if (count > 0) {
            val started = this.payload as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                val collector = this.target as FlowCollector<Any?>
                collector.emit(FlowSignal.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0x00 -> {
                val holder = this.payload as ObfuscatedHolder
                val startTag = (value as Preferences).getString("start_post_paywall_tag")
                val restricted = AppUtilsKt.isFilterEnabled()
                // Takes the first config whose tag equals the stored start tag; a pair flagged
                // false is eligible only when filtering is off. Example: with filtering on, a
                // matching pair (A, false) is skipped and a later matching (B, true) wins; with no
                // match the holder's default config is emitted.
                val match = (holder.configs as List<*>).firstOrNull {
                    val pair = it as Pair<*, *>
                    val config = pair.first as PaywallFlowConfig
                    ((pair.second as Boolean) || !restricted) && config.descriptor.tag == startTag
                } as Pair<*, *>?
                val config = match?.first as PaywallFlowConfig? ?: (holder.defaultConfig as PaywallFlowConfig)

                val collector = this.target as FlowCollector<Any?>
                collector.emit(config)
                return
            }
            0x01 -> {
                val productId = this.payload as String
                var resource = value as Resource
                // Error results pass through unchanged; loading and success results are rebuilt
                // with their list filtered to the product id, and a loading result with null data
                // stays null.
                if (resource !is ErrorResult) {
                    if (resource is LoadingResult) {
                        val data = resource.data as List<*>?
                        val list = if (data != null) PurchaseManagerImpl.filterByProductId(productId, data) else null
                        resource = LoadingResult(list, null)
                    } else if (resource is ResultSuccess) {
                        val list = PurchaseManagerImpl.filterByProductId(productId, resource.data as List<*>)
                        resource = ResultSuccess(list)
                    } else {
                        // Any other Resource subtype goes to Unreachable.fail and nothing is
                        // emitted.
                        Unreachable.fail()
                        return
                    }
                }
                val collector = this.target as FlowCollector<Any?>
                collector.emit(resource)
                return
            }
            0x02 -> {
                val available = value as Boolean
                val store = (target as PurchaseManagerImpl).purchaseStore
                val productId = payload as String
                store.update(available, productId)
                return
            }
            0x03 -> {
                val items = value as List<*>
                val hasFive = items.any {
                    val item = it as BillingItem
                    item.id == 5L && item.enabled
                }
                val hasSix = items.any {
                    val item = it as BillingItem
                    item.id == 6L && item.enabled
                }
                // Only enabled items count. Ids 5 and 6 both enabled give NONE, only 5 gives
                // BOTTOM_ONLY, only 6 gives TOP_ONLY, neither gives ALL.
                val visibility: EdgeVisibility = if (hasFive) {
                    if (hasSix) EdgeVisibility.NONE else EdgeVisibility.BOTTOM_ONLY
                } else {
                    if (hasSix) EdgeVisibility.TOP_ONLY else EdgeVisibility.ALL
                }
                val collector = this.target as FlowCollector<Any?>
                collector.emit(visibility)
                return
            }
            0x04 -> {
                val prefs = value as Preferences
                val definition = this.payload as ComponentDefinition
                // Starts as an empty list, so a blank preference or a parse failure both emit an
                // empty list; failures are also logged.
                var bypassList: Any? = emptyList<Any?>()
                val raw = prefs.getString("vpn_bypass_recommended")
                if (!raw.isBlank()) {
                    try {
                        val json = definition.json as Json
                        bypassList = json.decodeFromString(ListSerializer(String.serializer()), raw) as List<*>
                    } catch (e: Exception) {
                        val logger = definition.logger as Logger6
                        logger.logError("RemoteBypassRepository", "error_parsing_remote_bypass_list", e)
                    }
                }
                val collector = target as FlowCollector<Any?>
                collector.emit(bypassList)
                return
            }
            0x05 -> {
                // Keeps the ids of entries that have not yet expired
                val active = (value as List<*>).mapNotNull {
                    val entry = it as Pair2
                    val window = payload as ExpiryWindow
                    // An entry is dropped only when timestamp plus duration is strictly before
                    // now. Example: timestamp 1000, duration 500 keeps the entry at now 1500 and
                    // drops it at 1501; duplicate ids collapse in the set.
                    if (entry.timestamp + window.durationMillis < System.currentTimeMillis()) {
                        null
                    } else {
                        entry.id
                    }
                }.toSet()
                val collector = this.target as FlowCollector<Any?>
                collector.emit(active)
                return
            }
            0x06 -> {
                val interaction = value as ez4
                val node = target as em
                // hy7 values go straight to the node, through P0 or z.a depending on node.y; every
                // other type updates the interaction list on the node's layer.
                if (interaction is hy7) {
                    if (node.y) {
                        node.P0(interaction)
                    } else {
                        node.z.a(interaction)
                    }
                } else {
                    val scope = payload as z42
                    var layer = node.v
                    var alpha = 0.0f
                    // The layer is created once and cached in node.v, so later emissions add to
                    // and remove from the same list.
                    if (layer == null) {
                        layer = axe()
                        layer.c = node.r
                        layer.d = node.u
                        layer.e = s64.a(0.0f)
                        layer.f = ArrayList<Any?>()
                        r64.r(node)
                        node.v = layer
                    }
                    val interactions = layer.f as ArrayList<ez4>
                    // Each added type has matching removal types that remove the interaction
                    // carried in their a field; unrecognised types return before the layer
                    // changes.
                    when (interaction) {
                        is ui4 -> interactions.add(interaction)
                        is vi4 -> interactions.remove(interaction.a)
                        is ru3 -> interactions.add(interaction)
                        is su3 -> interactions.remove(interaction.a)
                        is xz2 -> interactions.add(interaction)
                        is yz2 -> interactions.remove(interaction.a)
                        is wz2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    val current = oi1.S0(interactions) as ez4?
                    if ((layer.g as ez4?) != current) {
                        if (current != null) {
                            (layer.d as tp2).invoke()
                            // Target alpha is 0.08 for ui4, 0.1 for ru3, 0.16 for xz2, and stays 0
                            // for anything else.
                            val hovered = current is ui4
                            if (hovered) {
                                alpha = 0.08f
                            } else if (current is ru3) {
                                alpha = 0.1f
                            } else if (current is xz2) {
                                alpha = 0.16f
                            }
                            var spec: bra = ov8.a
                            // ru3 and xz2 use a 45-duration spec; ui4 and other types keep the
                            // default ov8.a.
                            if (!hovered) {
                                if (current is ru3) {
                                    spec = bra(45, 0, d33.c)
                                } else if (current is xz2) {
                                    spec = bra(45, 0, d33.c)
                                }
                            }
                            sp6.M(scope, null, null, su6(layer, alpha, spec, null, 1.toByte()), 3)
                        } else {
                            val previous = layer.g as ez4?
                            var spec: bra = ov8.a
                            // The ui4 and ru3 checks cannot change the outcome, so the
                            // 150-duration exit spec is chosen exactly when the previous
                            // interaction was xz2.
                            if (previous !is ui4 && previous !is ru3 && previous is xz2) {
                                spec = bra(150, 0, d33.c)
                            }
                            sp6.M(scope, null, null, mk7(layer, spec, null, 27.toByte()), 3)
                        }
                        // Recorded after launching so the next emission compares against this
                        // outcome.
                        layer.g = current
                    }
                }
                return
            }
            0x07 -> {
                val offset = value as e47
                val packed = offset.a
                val animatable = target as fo
                // Both masks clear the sign bit of each 32-bit half. The launch path needs neither
                // value to equal the constant under that mask and their low 32-bit halves, read as
                // floats, to differ; otherwise the value is applied directly through animatable.e.
                if (((animatable.d() as e47).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (0x7fffffff7fffffffL and packed) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as e47).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((0xffffffffL and packed).toInt())
                ) {
                    sp6.M(payload as z42, null, null, ab(animatable, packed, null, 3.toByte()), 3)
                } else {
                    animatable.e(offset)
                }
                return
            }
            0x08 -> {
                val setting = value as Setting?
                val mapped = (payload as SettingMapper).invoke(setting?.value)
                val collector = this.target as FlowCollector<Any?>
                collector.emit(mapped)
                return
            }
            0x09 -> {
                // Kind 9 reuses emitStart, which reads the same payload flag and target collector.
                emitStart((value as Number).toInt())
            }
            0x0A -> {
                val url = value as String
                try {
                    // Opens the URL in a Custom Tab using the fragment's context; requireContext
                    // throws if the fragment is not attached.
                    CustomTabsIntent.Builder().build().launchUrl(
                        (target as SubscriptionFragment).requireContext(),
                        Uri.parse(url)
                    )
                } catch (e: ActivityNotFoundException) {
                    val view = payload as View
                    // A duration of -1 is Snackbar.LENGTH_SHORT; the message appears only when no
                    // activity can handle the URL.
                    Snackbar.make(view, view.resources.getText(R.string.error_no_handling), -1).show()
                }
                return
            }
            0x0B -> {
                val stored = value as StoredConfig?
                if (stored != null) {
                    val map = runCatching {
                        Json.decodeFromString(
                            MapSerializer(String.serializer(), String.serializer()),
                            stored.content
                        )
                    }.getOrNull()
                    ConfigStore(map)
                }
                // The collector receives null whether or not a stored config was present or
                // parsed.
                val collector = this.target as FlowCollector<Any?>
                collector.emit(null)
                return
            }
            0x0C -> {
                val resource = value as Resource
                val viewModel = target as ConfigViewModel
                val loadState = viewModel.loadState
                val params = viewModel.params
                val success = resource is ResultSuccess
                // true on success, false on error, null for any other resource such as loading.
                loadState.value = if (success) true else if (resource is ErrorResult) false else null
                if (success) {
                    val store = (resource as ResultSuccess).data as ConfigStore
                    // Every configured key becomes a Param; only ad_key goes through extraction
                    // and decryption, and toSet drops duplicate pairs.
                    val result = (viewModel.paramKeys as ArrayList<String>).map { key ->
                        if (key == "ad_key") {
                            // The ad key value is extracted by pattern and decrypted; on failure the raw value is kept
                            val decoded = runCatching {
                                val raw = store.getString(key)
                                val match = viewModel.valuePattern.find(raw)
                                // Spaces are replaced with line breaks before decryption; if the
                                // pattern finds nothing, the raw stored value is used.
                                val encoded = match?.value?.replace(" ", "\n")
                                val decrypted = if (encoded != null) {
                                    val ckString = GlobalConst.ckString
                                    val caBytes = GlobalConst.caBytes
                                    try {
                                        CryptoUtils.decrypt(encoded, ckString, caBytes)
                                    } catch (e: GeneralSecurityException) {
                                        // Crypto and argument failures become IOException, which
                                        // runCatching catches, so the raw stored value is kept.
                                        throw IOException("bad string")
                                    } catch (e: IllegalArgumentException) {
                                        throw IOException("bad string")
                                    }
                                } else {
                                    null
                                }
                                decrypted ?: store.getString(key)
                            }.getOrDefault(store.getString(key))
                            Param(key, decoded as String)
                        } else {
                            Param(key, store.getString(key))
                        }
                    }.toSet()
                    params.value = ResultSuccess(result)
                } else if (resource is ErrorResult) {
                    // On error the view model receives the payload resource given at construction,
                    // not the incoming error.
                    params.value = payload as Resource
                }
                return
            }
            0x0D -> {
                val prefs = value as Preferences

                val viewModel = payload as ConfigViewModel
                val map = (viewModel.configKeys as Iterable<String>).associateWith { prefs.getString(it) }
                // Each value is stored as object, array, boolean, long, double or plain string, in that order
                val obj = JSONObject()
                for (entry in map.entries) {
                    val key = entry.key as String
                    val value = entry.value as String
                    try {
                        // Parsing attempts run in order. Example: "{...}" is stored as an object,
                        // "[1]" as an array, "true" as a boolean, "42" as a long, "4.5" or "1e3"
                        // as a double, and "abc" stays a string.
                        obj.put(key, JSONObject(value))
                    } catch (e1: JSONException) {
                        try {
                            obj.put(key, JSONArray(value))
                        } catch (e2: JSONException) {
                            val b = value.toBooleanStrictOrNull()
                            val l = value.toLongOrNull()
                            val d1 = value.toDoubleOrNull()
                            if (b != null) {
                                obj.put(key, b)
                            } else if (l != null) {
                                obj.put(key, l)
                            } else if (d1 != null) {
                                obj.put(key, d1)
                            } else {
                                obj.put(key, value)
                            }
                        }
                    }
                }
                // Pretty-printed with an indent of four spaces per level.
                val text = obj.toString(4)
                val collector = this.target as FlowCollector<Any?>
                collector.emit(text)
                return
            }
            0x0E -> {
                val interaction = value as ez4
                // The counter lives in target, so it persists across emissions: fy7 adds one, gy7
                // and ey7 each subtract one.
                val pressCount = this.target as Ref.IntRef
                if (interaction is fy7) {
                    pressCount.element++
                } else if (interaction is gy7) {
                    pressCount.element--
                } else if (interaction is ey7) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = payload as zfa
                // The node is updated only when the pressed state flips. Example: two fy7 then one
                // gy7 leaves the count at 1, so nothing changes until the second release.
                if (node.t != pressed) {
                    node.t = pressed
                    q2d.Y(node)
                }
                return
            }
            0x0F -> {
                val prefs = value as Preferences
                val holder = payload as NetworkHolder
                // A missing or malformed offers string yields an empty list rather than failing
                // the flow.
                val offers = runCatching {
                    val json = holder.json as Json
                    val raw = prefs.getString("allowed_time_package_offers")
                    json.decodeFromString(ListSerializer(PackageOffer.serializer()), raw) as List<*>
                }.getOrDefault(emptyList<Any?>())
                val collector = this.target as FlowCollector<Any?>
                collector.emit(offers)
                return
            }
            0x10 -> {
                val resolver = this.payload as PremiumFlowResolver
                val collector = this.target as FlowCollector<Any?>
                // load runs before resolvedValue is read, so the emitted value is the one load
                // leaves behind.
                resolver.load()
                collector.emit(resolver.resolvedValue)
                return
            }
            0x11 -> {
                val server = payload as ServerInfo
                val state = value as ConnectionState3
                val type = server.getType()
                val active = state.isActive()
                val index = server.index()
                val collector = this.target as FlowCollector<Any?>
                // Combines the server's type and index with the connection's active state into one
                // emitted holder.
                collector.emit(TypedValueHolder(type, active, index))
                return
            }
            0x12 -> {
                val repository = payload as VpnStatsRepository
                val stats = repository.stats
                val enabled = value as Boolean
                // The same stats object is cleared and refilled on every value, so it holds at
                // most one entry and collectors receive the same instance each time.
                stats.entries.clear()
                if (enabled) {
                    val entry = repository.currentEntry.value as StatsEntry?
                    if (entry != null) {
                        stats.entries.add(entry)
                    }
                }
                val collector = this.target as FlowCollector<Any?>
                collector.emit(stats)
                return
            }
            0x13 -> {
                val prefs = value as Preferences
                val timeBase = payload as TimeBase
                // Parse failures fall back to a default ObserverConfig.
                val config = runCatching {
                    val json = timeBase.json as Json
                    val raw = prefs.getString("wh_list_observer")
                    json.decodeFromString(ObserverConfig.serializer(), raw)
                }.getOrDefault(ObserverConfig())
                val collector = this.target as FlowCollector<Any?>
                collector.emit(config)
                return
            }
            0x14 -> {
                val available = value as Boolean
                val logger = (target as WhitelistDetector).logger
                val previousRef = payload as Ref.ObjectRef<Any?>
                // On the first value the previous reference is null, giving "unknown", initial
                // true and changed false. Example: previous true and now false gives changed true;
                // previous true and now true gives changed false.
                val previous = (previousRef.element as Boolean?)?.toString() ?: "unknown"
                val initial = previousRef.element == null
                val last = previousRef.element
                val changed = last != null && last != available
                logger.logEvent(
                    "WhitelistDetector",
                    "whitelist_bypass_eligibility",
                    "available" to available,
                    "previous" to previous,
                    "initial" to initial,
                    "changed" to changed,
                )
                // Stored after logging so the next emission compares against this value; this kind
                // emits nothing downstream.
                previousRef.element = available
            }
            else -> {
                // Every kind without its own branch routes the value through the router with the
                // payload as source.
                val message = value as RoutedMessage
                (this.target as MessageRouter).route(this.payload as MessageSource, message)
                return
            }
        }
    }

}
