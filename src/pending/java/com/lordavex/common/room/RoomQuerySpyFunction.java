/*
 * A one-argument function that holds only a kind number. invoke forwards its argument to one of
 * two static RoomQuerySpy methods and returns that method's result.
 */
package com.lordavex.common.room;

import kotlin.jvm.functions.Function1;

// Runs one of RoomQuerySpy's lambdas, chosen by kind.
public final class RoomQuerySpyFunction implements Function1 {
    public final int kind;

    public RoomQuerySpyFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts the argument to RoomQuerySpy.Entry, so an argument of any other
                // type throws a ClassCastException here. Other kinds pass the argument on without
                // a cast.
                return RoomQuerySpy.attachLambda((RoomQuerySpy.Entry) obj);
            default:
                return RoomQuerySpy.describeArgumentLambda(obj);
        }
    }
}
