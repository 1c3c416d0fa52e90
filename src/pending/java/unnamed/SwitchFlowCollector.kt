/*
 * Turns each value of an upstream flow into a value for a downstream collector, with the rule
 * picked by the byte selector given at construction. Each emit casts the incoming value to the
 * type its branch expects. It then forwards a derived value, forwards the original value, or drops
 * it by not calling downstream at all. Apart from the downstream and the selector, the collector
 * holds no state, so one instance serves every emission of a collection. Selectors outside 0 to 28
 * fall through to wrapping the value in Success.
 */
package unnamed

import android.util.Log
import com.lordavex.authenticator.Authenticator.UserIsNullException
import com.lordavex.purchases.api.PaymentFailedException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each collected value according to [case] and forwards the result to [downstream].
 */
class SwitchFlowCollector(
    val downstream: FlowCollector<Any?>,
    val `case`: Byte
) : FlowCollector<Any?> {

    /**
     * The middle argument is accepted and discarded; only the downstream and the selector reach
     * the primary constructor.
     */
    constructor(downstream: FlowCollector<Any?>, ignored: Any?, case: Byte) : this(downstream, case)

    /**
     * A non-null value of the wrong runtime type for the chosen branch makes its cast throw
     * ClassCastException, which propagates out of emit into the flow.
     */
    override suspend fun emit(value: Any?) {
        when (`case`.toInt()) {
            0 -> {
                val timeRangeInfo = value as String
                val tr = timeRangeInfo.let { TimeRange.create(it) }
                downstream.emit(tr)
            }
            1 -> {
                val hasError = value as Boolean
                // Acts as a filter: true is passed on and false is swallowed, so downstream only
                // ever sees true.
                if (hasError)
                    downstream.emit(value)
            }
            2 -> {
                val charges = value as List<BillingItem>
                // Looks for the item whose id is 1; with no match, or with an empty list, false is
                // emitted.
                val active =
                    charges.find { it.id == 1L }?.isActive ?: false
                downstream.emit(active)
            }
            3 -> {
                val status = value as ConnectionState3
                // Only the disconnected state maps to true; every other state emits false.
                val disconnected = status == ConnectionState3.disconnected
                downstream.emit(disconnected)
            }
            4 -> {
                // Only the presence of the string matters, so an empty string still emits true.
                val connectionConfig = value as String?
                downstream.emit(connectionConfig != null)
            }
            5 -> {
                val product = value as ProductHolder
                downstream.emit(product.items.toArrayList())
            }
            6 -> {
                val dexProduct = value as DataResult<*>
                // Passes through only successful results; any other DataResult is dropped.
                if (dexProduct is ResultSuccess<*>)
                    downstream.emit(value)
            }
            7 -> {
                val dexProduct = value as DataResult<*>
                // Unwraps the success payload; a result that is not ResultSuccess makes this cast
                // throw.
                downstream.emit((dexProduct as ResultSuccess<*>).value)
            }
            8 -> {
                val g = value as ParamsHolder
                // Emits an empty string instead of null when the user_id entry is absent.
                downstream.emit(g.get<String>(StringKey("user_id")) ?: "")
            }
            9 -> {
                val result = value as DataResult<*>
                // Results that are DataState are dropped, so only other DataResult kinds reach
                // downstream.
                if (result !is DataState)
                    downstream.emit(value)
            }
            10 -> {
                val hasError = value as Boolean
                if (hasError)
                    downstream.emit(value)
            }
            // Number to Long to Int: a Double such as 3.9 becomes 3, and a Long outside Int range
            // keeps only its low 32 bits.
            11 -> downstream.emit((value as Number).toLong().toInt())
            12 -> {
                // A null range emits false without reading the clock, because the &&
                // short-circuits.
                val tr = value as TimeRange?
                val dex = Constants.DEFAULT_COUNT
                downstream.emit(
                    tr != null && tr.start > System.currentTimeMillis() && tr.end < System.currentTimeMillis()
                )
            }
            13 -> {
                // True means an expiry time is present, whatever its value, zero included.
                val expTime = value as Long?
                downstream.emit(expTime != null)
            }
            14 -> {
                val g = value as PurchaseHolder
                downstream.emit(g.result)
            }
            15 -> {
                val result = value as DataResult<*>
                if (result !is DataState)
                    downstream.emit(value)
            }
            16 -> {
                val result = value as DataResult<Any?>
                Log.d(
                    "BillingQuasavia",
                    "currTokenFlow -> is ${result.isSuccess()}, data - ${result.data()}"
                )
                // The result mapped with onCheckPaymentToken, not the original, is what gets
                // emitted; the two debug logs record the success flag and data on either side of
                // this step.
                val processed = result.mapError(BillingErrors.onCheckPaymentToken)
                Log.d(
                    "BillingQuasavia",
                    "currTokenFlow after-> is ${processed.isSuccess()}, data - ${processed.data()}"
                )
                downstream.emit(processed)
            }
            17 -> {
                // The pair holds the previous and current purchase results; only current picks the
                // branch, and previous is read just to detect a change.
                val g = value as Pair<DataResult<PurchaseInfo>?, DataResult<PurchaseInfo>?>
                val previous = g.first
                val current = g.second
                downstream.emit(when (current) {
                    is ResultSuccess<PurchaseInfo> -> {
                        val successData = current.value
                        if (CommonUtils.isPremiumActive(successData))
                            current.mapError(BillingErrors.onPurchaseInvalid)
                        else {
                            val prevData = previous?.data()
                            val expiryTime = successData.expiryTime
                            val message = successData.message
                            // For example, expiry 5000 after a previous expiry of 4000 yields a
                            // PaymentFailedException failure, while the same expiry and the same
                            // message yield ResultSuccess(EmptyData.VALUE); an expiry of 0 always
                            // yields success.
                            if (expiryTime != 0L && (prevData == null || expiryTime != prevData.expiryTime || message != prevData.message))
                                Failure<Nothing?>(null, PaymentFailedException(message!!))
                            else
                                ResultSuccess(EmptyData.VALUE)
                        }
                    }
                    // A null current result is emitted as null.
                    null -> null
                    else -> {
                        val e = current.exceptionOrNull()
                        // A UserIsNullException counts as success with empty data; every other
                        // error goes through onPurchaseValidateFailed.
                        if (e is UserIsNullException)
                            ResultSuccess(EmptyData.VALUE)
                        else
                            current.mapError(BillingErrors.onPurchaseValidateFailed)
                    }
                })
            }
            18 -> {
                val g = value as DataResult<PurchaseInfo>
                // This branch and the two after it emit false for any non-success result;
                // otherwise they test the payload's isActive, the collection's non-emptiness, or a
                // non-empty token.
                downstream.emit(g is ResultSuccess && g.value.isActive)
            }
            19 -> {
                val g = value as DataResult<Collection<*>>
                downstream.emit(g is ResultSuccess && g.value.isNotEmpty())
            }
            20 -> {
                val g = value as DataResult<PurchaseInfo>
                downstream.emit(g is ResultSuccess && g.value.token.isNotEmpty())
            }
            // Only strictly positive numbers give true; a Double such as 0.5 truncates to 0 and
            // gives false.
            21 -> downstream.emit(
                (value as Number).toLong() > 0L
            )
            22 -> {
                // Emits the id of the result's data, or null when that data is null.
                val jsonElement = (value as DataResult<AccountInfo2?>).data()
                val string = jsonElement?.id
                downstream.emit(string)
            }
            23 -> {
                val conf = value as ProductInfo?
                val model = conf?.let { ProductModel(it.groups.toEndpointGroups(), it.servers.toEndpointGroups()) }
                // A null ProductInfo produces no emission at all rather than a null.
                if (model != null)
                    downstream.emit(model)
            }
            24 -> {
                val holder = value as PurchaseFlags
                downstream.emit(holder.isActive)
            }
            25 -> {
                val active = value as Boolean
                downstream.emit(!active)
            }
            26 -> {
                val connectionStatus = value as PurchaseFlags
                downstream.emit(connectionStatus.isEnabled)
            }
            27 -> {
                val list = value as List<LocationConfigEntity>
                // Each entity becomes a pair of its timestamp and a ConfigItem, keeping list
                // order.
                val mapped = list.map {
                    val milliseconds = it.timestamp
                    val config = ConfigItem(
                        id = it.id,
                        name = it.name,
                        country = it.country,
                        address = it.location,
                        details = it.text,
                        isActive = it.active,
                        inList = it.list,
                        `package` = it.vip,
                        login = it.username,
                        encodedPassword = it.password,
                        portMapping = it.instanceIds,
                        image = it.imageUrl,
                        altTun = it.altTun,
                        protocol = it.protocol,
                        staticBack = it.isStaticBack,
                        netTimeout = it.offlineTimeout,
                        blocklist = it.whitelist,
                        // Unparsable signaling data is dropped
                        signalingHolder = it.signaling?.runCatching {
                            // Decoding and parsing both run inside runCatching, so an exception
                            // from either one leaves signalingHolder null, as does a null
                            // signaling field.
                            SignalingParser.parse(SignalingDecoder.Default.decode(this))
                        }?.getOrNull()
                    )
                    // isStatic is only ever set to true here, so an entity with false leaves the
                    // ConfigItem's own default in place.
                    if (it.isStatic)
                        config.isStatic = true
                    milliseconds to config
                }
                downstream.emit(mapped)
            }
            28 -> {
                val data = value
                // Same wrapping as the default branch, so selector 28 and any unlisted selector
                // behave alike.
                downstream.emit(Success<Any?>(data))
            }
            else -> downstream.emit(Success<Any?>(value))
        }
    }
}
