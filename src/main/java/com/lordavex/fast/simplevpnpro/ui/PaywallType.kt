/*
 * Lists fifteen paywall screens as constants. Each one wraps a PaywallFragmentMeta that ties a
 * navigation destination id to the class shown there and to a lowercase tag string. Across the
 * listed entries every tag, destination id and class is distinct, so any one of the three maps
 * back to exactly one variant.
 */
package com.lordavex.fast.simplevpnpro.ui

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment

/**
 * The paywall variants, each with its navigation destination, fragment and tag.
 */
enum class PaywallType(val meta: PaywallFragmentMeta) {
    /**
     * Declaration order sets each ordinal and the order of entries, so inserting or moving a
     * constant shifts both; QUICK_OFFER_FIRST has ordinal 0.
     */
    QUICK_OFFER_FIRST(PaywallFragmentMeta(R.id.paywallQuickOfferFragment, PaywallQuickOfferFragment::class, "quick_offer_first")),
    /**
     * The class here is a dialog rather than a full-screen fragment; meta only requires a Fragment
     * subclass, so both kinds fit.
     */
    QUICK_OFFER_ALL(PaywallFragmentMeta(R.id.paywallQuickOfferAllPlansDialog, PaywallQuickOfferAllPlansDialog::class, "quick_offer_all")),
    FLOW_4_V1(PaywallFragmentMeta(R.id.paywallFlow4V1Fragment, PaywallFlow4V1Fragment::class, "flow_4_v1")),
    FLOW_4_V2(PaywallFragmentMeta(R.id.paywallFlow4V2Fragment, PaywallFlow4V2Fragment::class, "flow_4_v2")),
    ONE_TIME(PaywallFragmentMeta(R.id.paywallOneTimeFragment, PaywallOneTimeFragment::class, "one_time")),
    ONE_TIME_NEW(PaywallFragmentMeta(R.id.paywallOneTimeNewFragment, PaywallOneTimeNewFragment::class, "one_time_new")),
    /**
     * Like QUICK_OFFER_ALL, this class is a dialog, and its destination id uses the nav_ prefix.
     */
    APP_UNLOCK(PaywallFragmentMeta(R.id.nav_app_unlock_dialog, AppUnlockDialog::class, "app_unlock")),
    CUP(PaywallFragmentMeta(R.id.paywallCupFragment, PaywallCupFragment::class, "cup")),
    SHIELD(PaywallFragmentMeta(R.id.paywallShieldFragment, PaywallShieldFragment::class, "shield")),
    TIME_PACK_FIRST(PaywallFragmentMeta(R.id.paywallTimePackFirstFragment, PaywallTimePackFirstFragment::class, "time_pack_first")),
    V4(PaywallFragmentMeta(R.id.paywallV4Fragment, PaywallV4Fragment::class, "v4")),
    BRO(PaywallFragmentMeta(R.id.paywallBroFragment, PaywallBroFragment::class, "bro")),
    ROCKET(PaywallFragmentMeta(R.id.paywallRocketFragment, PaywallRocketFragment::class, "rocket")),
    ASTRO(PaywallFragmentMeta(R.id.paywallAstroFragment, PaywallAstroFragment::class, "astro")),
    /**
     * The tag ru_standard does not follow the class or destination name, so matching by tag needs
     * this exact string.
     */
    RU_STANDARD(PaywallFragmentMeta(R.id.nav_get_premium_v3, GetPremiumV3Fragment::class, "ru_standard")),
}
