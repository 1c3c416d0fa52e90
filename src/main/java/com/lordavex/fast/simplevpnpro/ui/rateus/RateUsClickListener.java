/*
 * Handles taps on the two rate-us choices, picking the action by the index set at construction.
 * Index 0 logs a thumbs-up analytics event and asks the hosting MainActivity to open the store
 * rating page. Any other index logs a thumbs-down event and opens an email chooser with a
 * prefilled feedback address and subject. Both paths need the fragment's logService to be set
 * first; when it is null they throw an uninitialized-property exception instead.
 */
package com.lordavex.fast.simplevpnpro.ui.rateus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.logger.api.LogService;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is thumbs-up, every other value is thumbs-down.
     */
    public final byte index;
    public final RateUsFragment fragment;

    public RateUsClickListener(RateUsFragment rateUsFragment, byte index) {
        this.index = index;
        this.fragment = rateUsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                try {
                    Bundle bundle = new Bundle();
                    LogService logService = fragment.logService;
                    if (logService != null) {
                        logService.analyticLog("rate_us_thumb_up_clicked", bundle, true);
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached, which the catch below logs so the tap is ignored.
                        FragmentActivity activity = fragment.requireActivity();
                        // The cast requires the hosting activity to be a MainActivity.
                        MainActivity mainActivity = (MainActivity) activity;
                        FragmentActivity requireActivity = fragment.requireActivity();
                        mainActivity.openMarketForRate(requireActivity);
                        return;
                    }
                    // Reached only when logService is null; the call throws, so the following
                    // throw null never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("logService");
                    throw null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Bundle bundle = new Bundle();
                LogService logService = fragment.logService;
                if (logService != null) {
                    logService.analyticLog("rate_us_thumb_down_clicked", bundle, true);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The rfc822 type restricts the chooser to apps that handle email.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Problems with VPN App com.simple.pro.fast.unlimited.private.vpn");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    try {
                        fragment.startActivity(Intent.createChooser(intent, "Send mail"));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(fragment.requireContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("logService");
                throw null;
        }
    }
}
