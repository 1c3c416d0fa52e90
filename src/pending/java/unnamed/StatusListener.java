/*
 * Listener that turns result, loading and failure callbacks into events sent to one EventSink. The
 * status, source and extra are copied from the payload at construction and reused for every result
 * event.
 */
package unnamed;

public final class StatusListener implements Listener {
    public final EventSink delegate;
    public final ResultData status;
    public final String source;
    public final String extra;

    public StatusListener(EventSink delegate, Payload payload) {
        this.delegate = delegate;
        this.status = payload.status;
        this.source = payload.source;
        this.extra = payload.extra;
    }

    @Override
    public final void onResult(ResultData resultData) {
        String message;
        int code;
        ResultData stored = this.status;
        // A status taken from the payload overrides the result passed to the callback.
        if (stored != null) {
            resultData = stored;
        }
        // When neither status is present, the event carries an empty message with code 1.
        if (resultData != null) {
            message = resultData.message;
            code = resultData.code;
        } else {
            message = "";
            code = 1;
        }
        ResultInfo resultInfo = new ResultInfo(message, code);
        // The result event carries the source and extra from construction.
        this.delegate.dispatch(new Event3(resultInfo, this.source, this.extra, (byte)17));
    }

    @Override
    public final void onLoading() {
        this.delegate.dispatch(ServiceContext.LOADING);
    }

    @Override
    public final void onFailure() {
        this.delegate.dispatch(FailureEvents.FAILURE);
    }
}
