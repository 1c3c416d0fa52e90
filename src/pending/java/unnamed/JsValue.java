/*
 * Defines the common contract for script values: conversion to boolean, number and string,
 * copying, evaluation against an ExecutionScope, and iteration. It also holds shared singletons
 * for undefined, null, both booleans, the empty string and three control signals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface JsValue {
    public static final UndefinedValue UNDEFINED = new UndefinedValue();
    public static final NullValue NULL = new NullValue();
    /**
     * The control signals are single shared instances, so they can be told apart by identity.
     */
    public static final ControlSignal CONTINUE_SIGNAL = new ControlSignal("continue");
    public static final ControlSignal BREAK_SIGNAL = new ControlSignal("break");
    public static final ControlSignal RETURN_SIGNAL = new ControlSignal("return");
    public static final BooleanValue TRUE_VALUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE_VALUE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY_STRING = new StringValue("");

    Boolean asBoolean();

    Double asNumber();

    String asString();

    JsValue copy();

    JsValue evaluate(String str, ExecutionScope scope, ArrayList arrayList);

    Iterator iterator();
}
