/*
 * Dispatches a fixed list of requests with limited concurrency and keeps the best response,
 * meaning the one from the lowest position in the original list. Callers poll for the next request
 * and report each outcome through onResponse or onFailure. Once no pending or in-flight request
 * could beat the kept response, the queue settles the shared future. A request whose non-empty
 * dedup key was already dispatched is held back until that earlier request fails. An exclusive
 * request runs alone. Every method except the constructor synchronizes on the queue.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzeqs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RequestQueue {
    /**
     * Maps each request to its position in the original list. Lower positions win, and a request
     * missing from the map counts as Integer.MAX_VALUE.
     */
    public final HashMap requestIndexes;
    public final ArrayList pendingRequests;
    public final ArrayList inFlightRequests;
    /**
     * Holds the dedup keys of dispatched requests. A key is removed only when its request fails.
     */
    public final HashSet seenKeys;
    public final int maxInFlight;
    public final ResponseMetrics listener;
    public final ResultFuture completion;
    public final String requestKey;
    /**
     * Position of the kept response. Integer.MAX_VALUE means nothing is kept yet, so any listed
     * response beats it.
     */
    public int bestIndex;
    public OfferResponse activeResponse;
    public Payload activeRequest;
    /**
     * Set when an exclusive request is dispatched, and cleared by the next response or failure
     * from any request.
     */
    public boolean blocked;

    public RequestQueue(final RequestContext requestContext, final ResponseMetrics responseMetrics, final ResultFuture resultFuture) {
        this.requestIndexes = new HashMap();
        this.pendingRequests = new ArrayList();
        this.inFlightRequests = new ArrayList();
        this.seenKeys = new HashSet();
        this.bestIndex = Integer.MAX_VALUE;
        this.blocked = false;
        final IngestionContext requestSpec = requestContext.spec;
        this.maxInFlight = ((RequestConfig) requestSpec.config).maxConcurrentRequests;
        this.listener = responseMetrics;
        this.completion = resultFuture;
        this.requestKey = RequestKeyFactory.create(requestContext);
        final List requests = (List) requestSpec.requests;
        for (int i = 0; i < requests.size(); ++i) {
            final Payload request = (Payload) requests.get(i);
            // If equal requests appear more than once, the last position wins, because each put
            // overwrites the one before.
            this.requestIndexes.put(request, i);
        }
        this.pendingRequests.addAll(requests);
    }

    public final Payload pollNext() {
        synchronized (this) {
            if (!this.canDispatch()) {
                return null;
            }
            for (int i = 0; i < this.pendingRequests.size(); ++i) {
                final Payload request = (Payload) this.pendingRequests.get(i);
                if (!this.seenKeys.contains(request.dedupKey)) {
                    if (request.exclusive) {
                        this.blocked = true;
                    }
                    if (!TextUtils.isEmpty((CharSequence)request.dedupKey)) {
                        this.seenKeys.add(request.dedupKey);
                    }
                    this.inFlightRequests.add(request);
                    // Moves the first request in list order whose key is not held to in-flight.
                    // Earlier requests with held keys stay pending, in place.
                    return (Payload) this.pendingRequests.remove(i);
                }
            }
            return null;
        }
    }

    public final void onResponse(final OfferResponse response, final Payload request) {
        synchronized (this) {
            // Any outcome lifts the exclusive block, whichever request it came from.
            this.blocked = false;
            this.inFlightRequests.remove(request);
            // After the future is done, late responses are released and not kept.
            if (this.completion.isDone()) {
                response.release();
                return;
            }
            final Integer values = (Integer)this.requestIndexes.get(request);
            final int intValue = (values != null) ? values : Integer.MAX_VALUE;
            // A response from a later position than the kept one is discarded. An equal or earlier
            // position replaces it. For example, with index 2 kept, a response at 3 is dropped,
            // while one at 1 replaces it and discards request 2.
            if (intValue > this.bestIndex) {
                this.listener.discard(request);
                return;
            }
            if (this.activeResponse != null) {
                this.listener.discard(this.activeRequest);
            }
            this.bestIndex = intValue;
            this.activeResponse = response;
            this.activeRequest = request;
            // Completes only when no pending request (held keys included) and no in-flight request
            // has a lower position. For example, with index 2 kept and index 1 still in flight,
            // the queue waits for index 1's outcome.
            if (!this.hasCandidate(true) && !this.hasInFlightBetter()) {
                this.notifyListener();
            }
        }
    }

    public final void onFailure(final Payload request) {
        synchronized (this) {
            this.blocked = false;
            this.inFlightRequests.remove(request);
            // Freeing the key lets a later request with the same key be dispatched.
            this.seenKeys.remove(request.dedupKey);
            // If nothing was ever kept, notifyListener settles the future with a failure.
            if (!this.completion.isDone() && !this.hasCandidate(true) && !this.hasInFlightBetter()) {
                this.notifyListener();
            }
        }
    }

    public final boolean canDispatch() {
        synchronized (this) {
            if (this.blocked) {
                return false;
            }
            // An exclusive request at the head waits until every in-flight request has finished,
            // so it runs alone.
            if (!this.pendingRequests.isEmpty() && ((Payload) this.pendingRequests.get(0)).exclusive && !this.inFlightRequests.isEmpty()) {
                return false;
            }
            if (this.completion.isDone()) {
                return false;
            }
            if (this.inFlightRequests.size() >= this.maxInFlight) {
                return false;
            }
            return this.hasCandidate(false);
        }
    }

    /**
     * Scans pending requests for one at a lower position than bestIndex. Pending keeps ascending
     * positions, so the scan stops at the first position above it. With b false, requests whose
     * keys are held are skipped because they cannot be polled yet. With b true, they still count
     * as possible winners.
     */
    public final boolean hasCandidate(final boolean b) {
        synchronized (this) {
            for (final Payload request : (ArrayList<Payload>) this.pendingRequests) {
                final Integer values = (Integer)this.requestIndexes.get(request);
                final int intValue = (values != null) ? values : Integer.MAX_VALUE;
                if (!b && this.seenKeys.contains(request.dedupKey)) {
                    continue;
                }
                if (intValue < this.bestIndex) {
                    return true;
                }
                if (intValue > this.bestIndex) {
                    break;
                }
            }
            return false;
        }
    }

    /**
     * True when some in-flight request sits at a lower position than the kept one.
     */
    public final boolean hasInFlightBetter() {
        synchronized (this) {
            final Iterator iterator = this.inFlightRequests.iterator();
            while (iterator.hasNext()) {
                final Payload request = (Payload) iterator.next();
                final Integer values = (Integer)this.requestIndexes.get(request);
                final int intValue = (values != null) ? values : Integer.MAX_VALUE;
                if (intValue < this.bestIndex) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Writes the elapsed time to the listener, records the kept request if there is one, and marks
     * the listener completed. It then settles the future with the kept response, or with a zzeqs
     * failure built from the request key.
     */
    public final synchronized void notifyListener() {
        final ResponseMetrics listener = this.listener;
        final Payload activeRequest = this.activeRequest;
        // Locks the listener too, nested inside the queue's own lock.
        synchronized (listener) {
            ((ElapsedClock) listener.clock).getClass();
            listener.elapsedMillis = SystemClock.elapsedRealtime() - listener.startMillis;
            if (activeRequest != null) {
                (listener.tracker).record(activeRequest);
            }
            listener.completed = true;
        }
        if (this.activeResponse != null) {
            this.completion.setResult(this.activeResponse);
            return;
        }
        this.completion.setFailure(new zzeqs(3, this.requestKey));
    }
}
