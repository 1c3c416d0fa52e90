/*
 * Runs one of three background tasks for a TaskState, chosen by the type byte. Type 0 calls start.
 * Type 1 makes sure a shared callback is registered once and that a single pending service future
 * exists, built from a snapshot. Any other type builds a provider request from the task's request
 * and either sends it through the service API or queries by package name, then attaches a listener
 * that filters the result.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzom;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch taken in run; the same task state serves all three branches.
     */
    public final byte type;
    public final TaskState owner;

    public TaskRunnable(TaskState owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte type = this.type;
        TaskState taskState = this.owner;
        switch(type) {
            case 0: {
                taskState.start();
                return;
            }
            case 1: {
                ServiceState serviceState = taskState.client.h;
                boolean force = taskState.force;
                Callback callback = Callback.INSTANCE;
                Snapshot snapshot = (Snapshot)serviceState.ref.get();
                // Without a snapshot and without force, nothing is registered or started.
                if(snapshot == null && !force) {
                    Outcome outcome = Outcome.SKIPPED;
                }
                else {
                    // bit 0x40 marks the callback as already registered
                    if((serviceState.flags & 0x40) == 0) {
                        CopyOnWriteArrayList listeners = serviceState.listeners;
                        synchronized(listeners) {
                            // Flags are read again under the listeners lock, so two threads that
                            // both saw the bit clear add the callback only once.
                            int flags = serviceState.flags;
                            if((flags & 0x40) == 0) {
                                listeners.add(callback);
                                serviceState.flags = flags | 0x40;
                            }
                        }
                    }

                    // The same double check guards the pending future with its own lock object;
                    // once set, it is not replaced here, so later runs reuse it.
                    if(serviceState.pending == null) {
                        Object lock = serviceState.lock;
                        synchronized(lock) {
                            if(serviceState.pending == null) {
                                if(snapshot == null) {
                                    // Reached only when force is set, so the defaults are used
                                    // instead.
                                    snapshot = SnapshotDefaults.EMPTY;
                                }

                                Context context = serviceState.context;
                                ServiceFuture serviceFuture;
                                // Without support in the context, the callable runs asynchronously
                                // on the executor and its result is transformed with the snapshot;
                                // otherwise the service client is started with the state and
                                // snapshot.
                                if(!ResultUtils.isSupported(context)) {
                                    AudioEvent audioEvent = AudioEvent.INSTANCE;
                                    ExecutorSupplier executorSupplier = serviceState.executorSupplier;
                                    Executor executor = (Executor)executorSupplier.get();
                                    serviceFuture = FutureOps.transform(ResultUtils.runAsync(context, Executors.callable(audioEvent, null), executor), new ConfigFilterFunction(serviceState, snapshot, ((byte)1)), ((Executor)executorSupplier.get()));
                                    serviceState.pending = serviceFuture;
                                }
                                else {
                                    serviceFuture = ((ServiceClient)serviceState.clientSupplier.get()).start(new ConnectionPair(serviceState, snapshot));
                                    serviceState.pending = serviceFuture;
                                }

                                // A completion listener is attached on the supplied executor.
                                serviceFuture.addListener(new BatchNotification(serviceFuture, ((byte)16)), ((Executor)serviceState.executorSupplier.get()));
                            }
                        }
                    }
                }

                return;
            }
            default: {
                Request request = taskState.request();
                String packageName = (String)request.packageName;
                com.google.android.gms.internal.measurement.b client = taskState.client;
                ExecutorSupplier serviceClientSupplier = client.d;
                Settings settings = client.f.b();
                // isTrusted decides both whether a blank package name is accepted and whether the
                // account name is added.
                boolean trusted = settings.isTrusted;
                Result result;
                if(settings.isEnabled) {
                    // A blank package name is allowed only when isTrusted is set; otherwise the
                    // task ends without a call.
                    if(Strings.isBlank(packageName) && !trusted) {
                        Outcome outcome = Outcome.SKIPPED;
                        return;
                    }

                    ProviderBase messageBuilder = ProviderMessage.newBuilder();
                    Payload payload = (Payload)request.payload;
                    payload.getClass();
                    ProviderBase modeBuilder = ModeMessage.newBuilder();
                    byte mode = payload.mode;
                    // ensureMutable comes before each write to the builder's message, including
                    // the conditional writes below, and any new write must keep the same order.
                    modeBuilder.ensureMutable();
                    ((ModeMessage)modeBuilder.message).setMode(mode);
                    byte level = payload.level;
                    modeBuilder.ensureMutable();
                    ((ModeMessage)modeBuilder.message).setLevel(level);
                    ModeMessage modeMessage = (ModeMessage)modeBuilder.build();
                    messageBuilder.ensureMutable();
                    ((ProviderMessage)messageBuilder.message).setConfig(modeMessage);
                    // Package name and account name are optional fields, set only under their own
                    // conditions.
                    if(!Strings.isBlank(packageName)) {
                        messageBuilder.ensureMutable();
                        ((ProviderMessage)messageBuilder.message).setPackageName(packageName);
                    }

                    if(trusted) {
                        String accountName = taskState.accountName;
                        messageBuilder.ensureMutable();
                        ((ProviderMessage)messageBuilder.message).setAccountName(accountName);
                    }

                    ServiceClient serviceClient = (ServiceClient)serviceClientSupplier.get();
                    ProviderMessage providerMessage = (ProviderMessage)messageBuilder.build();
                    ApiClient api = serviceClient.api;
                    TaskBuilder taskBuilder = TaskBuilder.builder();
                    taskBuilder.method = new RemoteCall(providerMessage, ((byte)22));
                    taskBuilder.features = new Feature[]{ViewHelper.PROVIDER_FEATURE};
                    taskBuilder.automatic = false;
                    // The remote call is executed, chained with a continuation holding the API and
                    // the message, and then wrapped as a Result.
                    result = ServiceClient.wrap(api.execute(0, taskBuilder.build()).continueWithTask(Continuations.INSTANCE, new ContinuationFn(api, providerMessage, ((byte)26))));
                }
                else {
                    // With the setting off, a non-blank package name is required, since it is the
                    // only input to the query.
                    if(Strings.isBlank(packageName)) {
                        Outcome outcome = Outcome.SKIPPED;
                        return;
                    }

                    ServiceClient serviceClient = (ServiceClient)serviceClientSupplier.get();
                    serviceClient.getClass();
                    packageName.getClass();
                    result = ServiceClient.wrap(serviceClient.api.query(packageName));
                }

                // Both paths end here: the result gets a listener that expects a zzom response and
                // filters it with the task state and request, and the listener runs on an executor
                // built from the dispatcher.
                ConfigFilterFunction configFilterFunction = new ConfigFilterFunction(taskState, request, ((byte)0));
                Dispatcher dispatcher = client.a();
                int limit = Limits.MAX;
                ResultListener resultListener = new ResultListener(result, zzom.class, configFilterFunction);
                result.addListener(resultListener, Extras.executorFor(dispatcher, resultListener));
            }
        }
    }
}
