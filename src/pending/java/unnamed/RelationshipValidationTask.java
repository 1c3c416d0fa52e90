/*
 * Captures a relationship validation result and, when run, passes the relation, URI, verified flag
 * and extras unchanged to the callback held by the given binder.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationTask implements Runnable {
    public final TabsCallbackBinder service;
    public final int relation;
    public final Uri uri;
    public final boolean verified;
    public final Bundle extras;

    public RelationshipValidationTask(TabsCallbackBinder callbackBinder, int relation, Uri uri, boolean z, Bundle bundle) {
        this.service = callbackBinder;
        this.relation = relation;
        this.uri = uri;
        this.verified = z;
        this.extras = bundle;
    }

    @Override
    public void run() {
        // The binder's callback field is read when the task runs, not when it is built.
        this.service.callback.onRelationshipValidationResult(this.relation, this.uri, this.verified, this.extras);
    }
}
