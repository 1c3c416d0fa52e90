/*
 * Lets a Runnable be launched as a coroutine by wrapping it in a suspend lambda taking a scope and
 * a continuation; nothing inside it suspends.
 */
package app.database;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that simply runs the given task.
public final class RunnableSuspendTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Runnable task;

    public RunnableSuspendTask(Runnable task, Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation parameters.
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a separate instance for each start, reusing the same Runnable and binding the new
        // completion; the incoming value is not used.
        return (Continuation) new RunnableSuspendTask(this.task, completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> continuation) {
        // Starts a freshly created copy immediately, resuming it with Unit.
        return ((RunnableSuspendTask) (Continuation) create(p1, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure, so the task then never runs; otherwise the task
        // runs on the current thread and Unit is returned without suspending.
        ResultKt.throwOnFailure(result);
        this.task.run();
        return Unit.INSTANCE;
    }
}
