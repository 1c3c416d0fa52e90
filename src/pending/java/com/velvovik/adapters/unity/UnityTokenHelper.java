/*
 * Packs several unrelated helpers into one class, keyed by the type byte, with holder carrying the
 * state each role needs. The context constructor creates a screen ad for isAdReady. The type-only
 * constructor either leaves holder empty for use as a list head by moveToFront or looks up a
 * reflected method for getSystemProperty. The two-argument constructor stores a given holder, such
 * as the bid token request that onUnityAdsTokenReady reads. isAdReady, moveToFront and
 * onUnityAdsTokenReady cast holder without checking, so calling one of them on a helper built for
 * another role throws ClassCastException.
 */
package com.velvovik.adapters.unity;

import android.content.Context;

import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.content.screen.AppOpenScreenAd;
import com.velvovik.internal.content.screen.InterstitialScreenAd;
import com.velvovik.internal.content.screen.RewardedScreenAd;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.BidTokenRequest;
import com.velvovik.sdk.base.ListNode;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.lang.reflect.Method;

import unnamed.StringUtils2;

/**
 * Shared helper whose role and the meaning of {@link #holder} depend on {@link #type}:
 * a screen ad, a linked list head, the reflected system property getter or a token request.
 */
public final class UnityTokenHelper implements IUnityAdsTokenListener {

    public final byte type;
    public Object holder;

    public UnityTokenHelper(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 5: {
                AppOpenScreenAd ad = new AppOpenScreenAd(context, "com.example.app", 5);
                ad.displayInterval = -1;
                holder = ad;
                return;
            }
            case 6:
                holder = new RewardedScreenAd(context, "com.example.app");
                return;
            default:
                holder = new InterstitialScreenAd(context, "com.example.app", 1);
                return;
        }
    }

    public UnityTokenHelper(byte type) {
        this.type = type;
        switch (type) {
            case 3:
                // Type 3 leaves holder null, which moveToFront treats as an empty list.
                return;
            default: {
                Method method = null;
                try {
                    // If the class or method cannot be found, holder stays null and
                    // getSystemProperty then returns null for every key.
                    method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                } catch (Throwable ignored) {
                }
                holder = method;
                return;
            }
        }
    }

    public UnityTokenHelper(Object holder, byte type) {
        this.type = type;
        this.holder = holder;
    }

    /** Removes the first node equal to the value, then puts the value at the head of the list. */
    public void moveToFront(Object value) {
        // Example: for the list a, b, c, moveToFront(b) unlinks b and prepends it, giving b, a, c.
        // A value not in the list is simply prepended, and only the first equal node is removed,
        // so later duplicates stay.
        ListNode node = (ListNode) holder;
        ListNode previous = null;
        while (node != null) {
            boolean equals = node.value.equals(value);
            ListNode next = node.next;
            if (!equals) {
                previous = node;
                node = next;
                continue;
            }
            if (previous == null) {
                holder = next;
            } else {
                previous.next = next;
            }
            break;
        }
        holder = new ListNode(value, (ListNode) holder);
    }

    public boolean isAdReady() {
        // Type 4 reads the holder as an interstitial, type 5 as an app-open ad and any other type
        // as a rewarded ad. The holder must therefore have been built with a matching type, such
        // as 6 for rewarded.
        switch (type) {
            case 4:
                return ((InterstitialScreenAd) holder).isLoaded();
            case 5:
                return ((AppOpenScreenAd) holder).isLoaded();
            default:
                return ((RewardedScreenAd) holder).isLoaded();
        }
    }

    /** Reads a system property, ignoring blank values and ".". */
    public String getSystemProperty(String key) {
        // Any failure, including a missing method or an exception from the reflective call, is
        // caught and yields null.
        try {
            Method method = (Method) holder;
            if (method != null) {
                Object result = method.invoke(null, key);
                if (result != null) {
                    String text = result.toString();
                    if (text != null) {
                        String value = StringUtils2.trim(text).toString();
                        if (value != null) {
                            if (value.length() == 0 || value.equals(".")) {
                                value = null;
                            }
                            if (value != null) {
                                AdsService.log(5, AdsService.tag, "Apply system property: " + key + " " + value);
                                return value;
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void onUnityAdsTokenReady(String token) {
        BidTokenRequest is = (BidTokenRequest) holder;
        // A null token is passed on as an empty string, so the request still gets an answer.
        if (token == null) token = "";
        ((AdContentRequest) is).onBidTokenReady(token);
    }
}
