/*
 * Holds a shared constant array of two integer attribute identifiers.
 */
package com.velvovik.sdk.android;

public abstract class AttributeIds {
    public static final int[] attributeIds = { 2130969575, 2130969581 };
}
