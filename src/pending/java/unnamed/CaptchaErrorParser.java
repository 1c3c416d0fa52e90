/*
 * Parses JSON response strings and pulls string values out of them by key or by key path.
 * parseJsonObject returns null when parsing fails or the root is not an object, and the other
 * methods build on it. parseCaptchaError reads the top-level "error" object. It builds a
 * SessionRequest only when error_code is 14 or the object has a captcha_sid, redirect_uri or
 * session_token key. Scalar values come back as their content text; JSON null, missing keys and
 * non-scalar values come back as null.
 */
package unnamed;

public abstract class CaptchaErrorParser {
    public static final JsonFormat jsonParser = UtilityHelpers.createJsonPrinter(new ValueConverter((byte) 22));

    public static SessionRequest parseCaptchaError(String str) {
        JsonElementHolder jsonObject = parseJsonObject(str);
        JsonItem error = jsonObject != null ? (JsonItem) jsonObject.get("error") : null;
        JsonElementHolder jsonElementHolder = error instanceof JsonElementHolder ? (JsonElementHolder) error : null;
        if (jsonElementHolder == null) {
            return null;
        }
        Object errorCodeValue = jsonElementHolder.get("error_code");
        JsonScalar primitive = errorCodeValue instanceof JsonScalar ? (JsonScalar) errorCodeValue : null;
        Integer errorCode = null;
        if (primitive != null) {
            JsonSettings settings = JsonElements.settings;
            String content = primitive instanceof JsonNullValue ? null : primitive.getContent();
            if (content != null) {
                errorCode = IntegerUtils.parseIntOrNull(content);
            }
        }
        boolean hasCaptchaKeys = jsonElementHolder.containsKey("captcha_sid") || jsonElementHolder.containsKey("redirect_uri") || jsonElementHolder.containsKey("session_token");
        // A request is built if either test passes. For example, error_code 5 with none of the
        // three keys returns null, while error_code 5 with a redirect_uri still builds a request.
        if ((errorCode == null || errorCode.intValue() != 14) && !hasCaptchaKeys) {
            return null;
        }

        // captcha_sid falls back to an empty string when it is missing, while the other five
        // fields may stay null.
        String captchaSid = getStringValue("captcha_sid", jsonElementHolder);
        return new SessionRequest(
                captchaSid != null ? captchaSid : "",
                getStringValue("captcha_img", jsonElementHolder),
                getStringValue("redirect_uri", jsonElementHolder),
                getStringValue("session_token", jsonElementHolder),
                getStringValue("captcha_ts", jsonElementHolder),
                getStringValue("captcha_attempt", jsonElementHolder));
    }

    public static final String getStringValue(String str, JsonElementHolder jsonObject) {
        Object value = jsonObject.get(str);
        JsonScalar primitive = value instanceof JsonScalar ? (JsonScalar) value : null;
        if (primitive != null) {
            JsonSettings settings = JsonElements.settings;
            if (primitive instanceof JsonNullValue) {
                return null;
            }
            return primitive.getContent();
        }
        return null;
    }

    /**
     * Walks the key path down from the root object, and the last key must name a scalar. For
     * example, keys ("a", "b") on {"a":{"b":"x"}} return "x". If "a" holds a string, or any key is
     * missing, the result is null. With no keys or unparseable input the result is also null.
     */
    public static String getNestedString(String str, String... strArr) {
        JsonElementHolder jsonObject = parseJsonObject(str);
        if (jsonObject != null) {
            int length = strArr.length;
            JsonElementHolder jsonElementHolder = jsonObject;
            for (int i = 0; i < length; i++) {
                String str2 = strArr[i];
                JsonItem element = (JsonItem) jsonElementHolder.get(str2);
                if (element == null) {
                    return null;
                }
                if (i == strArr.length - 1) {
                    JsonScalar primitive = element instanceof JsonScalar ? (JsonScalar) element : null;
                    if (primitive != null) {
                        JsonSettings settings = JsonElements.settings;
                        if (primitive instanceof JsonNullValue) {
                            return null;
                        }
                        return primitive.getContent();
                    }
                    return null;
                }
                jsonElementHolder = element instanceof JsonElementHolder ? (JsonElementHolder) element : null;
                if (jsonElementHolder == null) {
                    return null;
                }
            }
        }
        return null;
    }

    public static JsonElementHolder parseJsonObject(String str) {
        Object result;
        try {
            JsonItem element = jsonParser.parse(str);
            if (element instanceof JsonElementHolder) {
                result = (JsonElementHolder) element;
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        // The catch wraps the throwable in a FailureResult so that this check can turn it into
        // null. Roots that are arrays or scalars were already mapped to null above.
        return (JsonElementHolder) (!(result instanceof FailureResult) ? result : null);
    }
}
