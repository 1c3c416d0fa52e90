/*
 * Creates a thread for each Runnable it receives, and every such thread is named
 * "room-transaction".
 */
package com.lordavex.common.room;

import java.util.concurrent.ThreadFactory;

public final class TransactionThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "room-transaction");
    }
}
