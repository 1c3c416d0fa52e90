/*
 * A one-argument function that forwards its argument, together with a MediatorLiveData, two
 * LiveData sources and an l value, to one of two static PopapBarViewModel handlers chosen by kind,
 * returning the handler's result.
 */
package com.lordavex.fast.simplevpnpro.ui.popapbar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import wh.l;

public final class PopapBarLambda implements Function1 {
    public final int kind;

    public final MediatorLiveData result;

    public final LiveData secondSource;

    public final l transformer;

    public final LiveData firstSource;

    /**
     * Constructor order differs from field order: the third argument becomes firstSource and the
     * fourth becomes secondSource.
     */
    public PopapBarLambda(MediatorLiveData mediatorLiveData, l transformer, LiveData liveData, LiveData liveData2, int kind) {
        this.kind = kind;
        this.result = mediatorLiveData;
        this.transformer = transformer;
        this.firstSource = liveData;
        this.secondSource = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls onFirstSourceChanged, and any other kind calls onSecondSourceChanged.
        switch (this.kind) {
            case 0:
                return PopapBarViewModel.onFirstSourceChanged(this.result, this.transformer, this.firstSource, this.secondSource, obj);
            default:
                return PopapBarViewModel.onSecondSourceChanged(this.result, this.transformer, this.firstSource, this.secondSource, obj);
        }
    }
}
