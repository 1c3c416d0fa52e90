/*
 * isEligible accepts only payloads whose schedule value is present, and dispatch runs each payload
 * as a DispatchTask on the supplied executor using the io dispatcher source. The task receives
 * this dispatcher, which lets it reach the stored context, scheduler, storage, parser, validator
 * and logger.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RequestDispatcher implements DispatchRule {
    public final Context context;
    public final Scheduler scheduler;
    public final Executor executor;
    public final Storage storage;
    public final Parser parser;
    public final ResultMapper2 validator;
    public final Logger logger;

    public RequestDispatcher(
            Scheduler scheduler,
            Context context,
            Executor executor,
            Storage storage,
            Parser parser,
            ResultMapper2 resultMapper2,
            Logger logger) {
        this.context = context;
        this.scheduler = scheduler;
        this.executor = executor;
        this.storage = storage;
        this.parser = parser;
        this.validator = resultMapper2;
        this.logger = logger;
    }

    @Override
    public final boolean isEligible(RequestContext requestContext, Payload payload) {
        // The schedule and its value must both be non-null; if either is null, the payload is not
        // eligible.
        return payload.schedule != null && payload.schedule.value != null;
    }

    @Override
    public final WorkerResult dispatch(RequestContext requestContext, Payload payload) {
        DispatcherSource source = DispatcherSource.io;
        return StateFactory.createAsync(
                source, new DispatchTask(this, requestContext, payload, (byte) 4), executor);
    }
}
