/*
 * Routes one argument to one of twenty-six branches, chosen by a selector fixed at construction,
 * so each instance behaves as a single one-argument lambda. Selectors 0–4 pass a subscription
 * offer to the offer handlers, and 5–8 pass a visibility flag or a user action on to other
 * functions. The remaining branches cast the argument and work inline: building strings, checking
 * for null, opening a file and reading parts of a URL. Arguments are cast without checks, so a
 * value of the wrong type throws ClassCastException.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.v4

import android.util.Log

import androidx.datastore.core.CorruptionException

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupScreenSupplier
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarViewModel
import com.lordavex.fast.simplevpnpro.ui.testconfig.UserAction
import com.lordavex.fast.simplevpnpro.ui.testconfig.onDefaultPreviewAction
import com.lordavex.fast.simplevpnpro.ui.testconfig.onErrorPreviewAction
import com.lordavex.fast.simplevpnpro.ui.testconfig.onLoadingPreviewAction
import com.yandex.div.internal.parser.JsonParsers

import hl.o0

import java.io.File
import java.io.FileInputStream
import java.net.URL

import nh.e

import kotlinx.coroutines.CoroutineDispatcher

import ru.quasavia.sdk.viewmodel.PaymentCardViewModel

// Single-argument function whose behaviour is chosen by [selector].
class DispatchFunction1(
    val selector: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val o = p1
        // The selector is a val and is read on every call, so a given instance always takes the
        // same branch.
        return when (selector) {
            0 -> handleOfferClick(o as SubscriptionOffer)
            1 -> handleOfferSelection(o as SubscriptionOffer)
            2 -> handleOfferChange(o as SubscriptionOffer)
            3 -> handleOfferTap(o as SubscriptionOffer)
            4 -> handleOfferPick(o as SubscriptionOffer)
            5 -> PopapBarViewModel.onVisibilityResult(o as Boolean)
            6 -> onDefaultPreviewAction(o as UserAction)
            7 -> onErrorPreviewAction(o as UserAction)
            8 -> onLoadingPreviewAction(o as UserAction)
            9 -> JsonParsers.b(o)
            10 -> {
                o as dl.a_2
                Unit
            }
            11 -> {
                o as dl.a_2
                Unit
            }
            12 -> PaymentCardViewModel.c(o as Throwable)
            13 -> {
                val ex = o as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                // The exception is logged and ia.k.b is returned instead of the exception being
                // propagated.
                ia.k.b
            }
            14 -> {
                // The builder is passed five times to dl.a_2.a, each time with a JSON element type
                // name and a wrapped supplier built from PaywallCupScreenSupplier arguments 27–29
                // or gl.p_2 arguments 0–1.
                val builder = o as dl.a_2
                val primitiveSupplier = PaywallCupScreenSupplier(27)
                dl.a_2.a(builder, "JsonPrimitive", dl.o_2(primitiveSupplier))
                val nullSupplier = PaywallCupScreenSupplier(28)
                dl.a_2.a(builder, "JsonNull", dl.o_2(nullSupplier))
                val literalSupplier = PaywallCupScreenSupplier(29)
                dl.a_2.a(builder, "JsonLiteral", dl.o_2(literalSupplier))
                val objectSupplier = gl.p_2(0)
                dl.a_2.a(builder, "JsonObject", dl.o_2(objectSupplier))
                val arraySupplier = gl.p_2(1)
                dl.a_2.a(builder, "JsonArray", dl.o_2(arraySupplier))
                Unit
            }
            15 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as gl.n_2
                val builder = StringBuilder()
                // The key goes through o0.a before the colon, so the result is that output for the
                // key, then ':', then the value's toString.
                o0.a(builder, key)
                builder.append(':').append(value).toString()
            }
            16 -> (o as mk.k).iterator()
            17 -> o
            18 -> o == null
            19 -> {
                // The safe cast as? never throws, so this returns null when the element is null or
                // is not a CoroutineDispatcher.
                val element = o as e?
                element as? CoroutineDispatcher
            }
            // String concatenation turns a null URL into "#IMPORT_URL <null>" followed by a
            // newline.
            20 -> "#IMPORT_URL <" + (o as URL?) + ">\n"
            // The caller owns the returned stream and must close it, and a missing file throws
            // FileNotFoundException.
            21 -> FileInputStream(o as File)
            22 -> (o as URL).host
            // URL.port is -1 when the URL gives no explicit port.
            23 -> (o as URL).port
            // Any selector outside 0–24, negatives included, falls through to the protocol branch
            // below.
            24 -> (o as URL).file
            else -> (o as URL).protocol
        }
    }
}
