/*
 * Forwards RadioGroup checked changes, with the group and the new checked id, to one of two static
 * handlers along with the stored l handler. Index 0 calls onCreateCheckedChanged, and any other
 * index calls onStartCheckedChanged.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import android.widget.RadioGroup;

import wh.l;

public final class HomeProtocolCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int index;
    public final l handler;

    public HomeProtocolCheckedListener(l handler, int i) {
        this.index = i;
        this.handler = handler;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.index) {
            case 0:
                HomeFragment$prepareProtocolSwitcher$1.onCreateCheckedChanged(this.handler, radioGroup, i);
                return;
            default:
                HomeFragment$prepareProtocolSwitcher$1.onStartCheckedChanged(this.handler, radioGroup, i);
                return;
        }
    }
}
