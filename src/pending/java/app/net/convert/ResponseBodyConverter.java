/*
 * Discards an HTTP response body by closing it when present, and always returns null.
 */
package app.net.convert;

import okhttp3.ResponseBody;

public final class ResponseBodyConverter implements Converter<ResponseBody, Void> {

    @Override
    public Void convert(ResponseBody body) {
        if (body != null) {
            body.close();
        }
        return null;
    }
}
