/*
 * Packs a deferred call into one Function0 whose invoke switches on kind and casts its two stored
 * arguments to the types that branch needs. Kinds 1 to 8 and 12 pass a callback first and data
 * second, kind 9 takes them in the opposite order, and kinds 10 and 11 build and return values.
 * Any other kind, negatives included, falls to the else branch. A mismatch between kind and the
 * argument types only shows up as a ClassCastException when invoke runs, and the result is the
 * handler's return value or Unit.
 */
package com.lordavex.fast.simplevpnpro.ui.feedback

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import bl.b
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.CupOfferPack
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.selectSubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1OfferData
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.invokeOfferSelectionV1
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2OfferData
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.invokeOfferSelection
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.invokePurchaseSelection
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.OneTimeNewOfferPack
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.invokeBuyWithOffer
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ShieldOfferPack
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.invokeOfferSubscription
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.OfferData
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PackagesData
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.onBuyClick
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.onFixedOfferSelected
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4Offer
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.invokeOfferSelection as invokeV4OfferSelection
import serial.descriptor.g_2
import serial.descriptor.l
import fl.d1
import fl.y_2
import gl.c
import gl.v_2
import hl.w_2
import java.util.Locale
import jh.d0_2
import jh.u_2
import ru.quasavia.sdk.api.models.SBPBanksItem
import ru.quasavia.sdk.ui.dialogs.PaymentSBPFragment
import t3.l0_2
import t3.s0_2

/**
 * Runs one of several deferred callbacks, chosen by [kind], with [first] and [second] as its arguments.
 */
@Suppress("UNCHECKED_CAST")
class DispatchThunk(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 expects the fragment first and the activity second.
            0 -> MessagesFragment.restoreSendButtonBackground(first as MessagesFragment, second as FragmentActivity)
            1 -> selectSubscriptionOffer(first as (Any?) -> Unit, second as CupOfferPack)
            2 -> invokeOfferSelectionV1(first as (Any?) -> Unit, second as PaywallFlow4V1OfferData)
            3 -> invokePurchaseSelection(first as (Any?) -> Unit, second as MutableState<Any?>)
            4 -> invokeOfferSelection(first as (Any?) -> Unit, second as PaywallFlow4V2OfferData)
            5 -> invokeBuyWithOffer(first as (Any?) -> Unit, second as OneTimeNewOfferPack)
            6 -> invokeOfferSubscription(first as (Any?) -> Unit, second as ShieldOfferPack)
            7 -> onFixedOfferSelected(first as (Any?) -> Unit, second as OfferData.Fixed)
            8 -> onBuyClick(first as (Any?) -> Unit, second as PackagesData)
            // Data comes first and the callback second here, the reverse of the other offer kinds;
            // passing them in the usual order throws ClassCastException.
            9 -> invokeV4OfferSelection(first as V4Offer, second as (Any?) -> Unit)
            10 -> {
                val holder = first as b
                // Returns the value held in holder.c when it is non-null; otherwise it builds a
                // new one from second and the count of holder.b_4. The new value is not written
                // back into holder, so each call made while the cache is null builds a fresh one.
                var descriptor: d1? = holder.c as y_2?
                if (descriptor == null) {
                    val values = holder.b_4 as Array<Enum<*>>
                    val created = y_2(second as String, values.size)
                    // Register every enum constant by its name
                    for (value in values) {
                        created.j(value.name, false)
                    }
                    descriptor = created
                }
                descriptor
            }
            11 -> {
                // Insertion order is kept, so each element's aliases come before its own name,
                // element by element in index order.
                val map = LinkedHashMap<String, Int>()
                val json = second as c
                val caseInsensitive = json.a.m
                val descriptor = first as g_2
                // Names are lowercased only when both the flag read from json and the descriptor
                // kind check hold.
                val lowercase = caseInsensitive && descriptor.kind == l.b
                w_2.q(descriptor, json)
                val count = descriptor.e()
                for (index in 0 until count) {
                    val matches = ArrayList<Any?>()
                    // Collects only the annotations of type v_2 on the element at this index.
                    for (annotation in descriptor.g(index) as Iterable<*>) {
                        if (annotation is v_2) {
                            matches.add(annotation)
                        }
                    }
                    val annotation = u_2.V0(matches) as v_2?
                    if (annotation != null) {
                        val aliases = annotation.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                var name = alias
                                if (lowercase) {
                                    name = name.lowercase(Locale.ROOT)
                                }
                                w_2.f(map, descriptor, name, index)
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode. For example, an
                    // element "Mode" with alias "m" adds "m" and then "mode", both mapped to its
                    // index.
                    val elementName = if (lowercase) {
                        descriptor.f(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (elementName != null) {
                        w_2.f(map, descriptor, elementName, index)
                    }
                }
                // An empty map is replaced by d0_2.b rather than returned as is.
                if (map.isEmpty()) d0_2.b else map
            }
            12 -> PaymentSBPFragment.m(first as (Any?) -> Unit, second as SBPBanksItem)
            else -> {
                // first must be an s0_2 whose b exposes errorStream. That stream is passed, with
                // an l0_2 built from second and 1, to s0_2.b, and the branch returns Unit.
                val process = (first as s0_2).b
                val errorStream = process.errorStream
                s0_2.b(errorStream, l0_2(second as String, 1))
                Unit
            }
        }
    }
}
