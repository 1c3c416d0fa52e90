/*
 * Supplies one value per invoke call, choosing the branch by mode and usually calling a helper on
 * target cast to a view model, dialog, fragment or activity. Modes 8 and 9 build new values: a
 * random UUID string, or a descriptor named "kotlin.Unit". Modes 12 and 13 return a fresh iterator
 * over an array or iterable target; GeneratedSerialDescriptor uses mode 12 to feed SwitchIterable.
 * Mode 14 returns target unchanged, and every mode outside 0 to 15 is treated as an
 * AuthMethodPickerActivity target.
 */
package app.dispatch2

import androidx.credentials.CredentialManager
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.lordavex.device_info.impl.DeviceInfoNoLog
import com.lordavex.fast.simplevpnpro.ui.notificationrequest.NotificationRequestDialog
import serial.descriptor.SerialDescriptor
import serial.descriptor.m_2
import fl.y0_2
import fl.z0_2
import java.util.UUID
import kotlin.jvm.functions.Function0
import ru.quasavia.sdk.ui.dialogs.PaymentOptionsFragment
import ru.quasavia.sdk.viewmodel.PaymentCardViewModel
import ru.quasavia.sdk.viewmodel.PaymentFinishViewModel
import ru.quasavia.sdk.viewmodel.PaymentMirPayViewModel
import ru.quasavia.sdk.viewmodel.PaymentOptionsViewModel
import ru.quasavia.sdk.viewmodel.PaymentProcessViewModel
import ru.quasavia.sdk.viewmodel.PaymentSBPViewModel
import ru.quasavia.sdk.viewmodel.PaymentSberPayViewModel
import ru.quasavia.sdk.viewmodel.PaymentTPayViewModel

class SwitchSupplier(
    val target: Any?,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> PaymentCardViewModel.b(target as PaymentCardViewModel)
        1 -> PaymentFinishViewModel.a(target as PaymentFinishViewModel)
        2 -> PaymentMirPayViewModel.c(target as PaymentMirPayViewModel)
        3 -> PaymentOptionsViewModel.o(target as PaymentOptionsViewModel)
        4 -> PaymentProcessViewModel.l(target as PaymentProcessViewModel)
        5 -> PaymentSBPViewModel.b(target as PaymentSBPViewModel)
        6 -> PaymentSberPayViewModel.d(target as PaymentSberPayViewModel)
        7 -> PaymentTPayViewModel.h(target as PaymentTPayViewModel)
        8 -> UUID.randomUUID().toString()
        // The descriptor has kind m_2.e and no element descriptors, and it carries a y0_2 built
        // from target.
        9 -> f7.b.h(
            "kotlin.Unit", m_2.e, arrayOf<SerialDescriptor>(),
            y0_2(target as z0_2<*>, 0)
        )
        10 -> DeviceInfoNoLog.a(target as DeviceInfoNoLog)
        11 -> NotificationRequestDialog.f(target as NotificationRequestDialog)
        // A new iterator is created on every invoke, so an iterable wrapping this supplier can be
        // walked more than once.
        12 -> (target as Array<Any?>).iterator()
        13 -> (target as Iterable<Any?>).iterator()
        14 -> target
        15 -> PaymentOptionsFragment.i(target as PaymentOptionsFragment)
        else -> {
            AuthMethodPickerActivity.j
            CredentialManager.g(target as AuthMethodPickerActivity)
        }
    }
}
