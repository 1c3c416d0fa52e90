// Part of the backend stand-in (see BackendStandIn): devices, premium state, plans, payment
// starts, invoices, subscription change and cancel, active time packages and the hour trial.
// State lives under "subscription_devices" (device token -> device); the plans come from the data
// file's "subscription_flows" and "time_package_plans". A payment start only opens an unpaid
// invoice: nothing here takes money, and only a test's own call to settleInvoice decides an
// invoice's outcome.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubscriptionEndpoint implements BackendEndpoint {

    private static final String DEVICES = "subscription_devices";
    private static final String NEXT_INVOICE = "subscription_next_invoice";
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void register(BackendStandIn server) {
        server.route("POST", "/supscription/open/device/create", (request, state) -> {
            JsonObject body = request.json().getAsJsonObject();
            String uid = string(body, "uid");
            if (uid.isEmpty() || string(body, "token").isEmpty()) {
                return BackendResponse.error(400, "uid and token are required");
            }
            synchronized (state) {
                JsonObject devices = state.object(DEVICES);
                String token = null;
                for (String key : devices.keySet()) {
                    JsonObject device = devices.getAsJsonObject(key);
                    if (uid.equals(string(device, "uid")) && string(body, "deviceUid").equals(string(device, "deviceUid"))) {
                        token = key;
                    }
                }
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    JsonObject device = body.deepCopy();
                    device.remove("token");
                    device.add("invoices", new JsonArray());
                    device.add("time_packages", new JsonArray());
                    devices.add(token, device);
                    state.put(DEVICES, devices);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("device_token", token);
                return BackendResponse.json(answer);
            }
        });

        server.route("GET", "/supscription/open/device/premium/state", (request, state) -> {
            JsonObject device = device(request, state);
            if (device == null) return forbidden();
            return BackendResponse.json(premiumState(device));
        });

        server.route("GET", "/supscription/open/subscription/list-v2", (request, state) -> {
            JsonObject answer = new JsonObject();
            answer.add("flows", state.array("subscription_flows"));
            return BackendResponse.json(answer);
        });

        server.route("GET", "/supscription/open/subscription/time-package-plans", (request, state) -> {
            JsonObject answer = new JsonObject();
            answer.add("items", state.array("time_package_plans"));
            return BackendResponse.json(answer);
        });

        server.route("POST", "/supscription/open/device/premium/active-time-packages", (request, state) -> {
            synchronized (state) {
                JsonObject devices = state.object(DEVICES);
                JsonObject device = device(request, devices);
                if (device == null) return forbidden();
                JsonArray packages = device.getAsJsonArray("time_packages");
                for (JsonElement usage : request.json().getAsJsonArray()) {
                    JsonObject u = usage.getAsJsonObject();
                    for (JsonElement p : packages) {
                        JsonObject pkg = p.getAsJsonObject();
                        if (string(pkg, "invoice_id").equals(string(u, "invoice_id"))) {
                            long spent = Math.max(pkg.get("total_spent_millis").getAsLong(), u.get("total_spent_millis").getAsLong());
                            pkg.addProperty("total_spent_millis", spent);
                        }
                    }
                }
                state.put(DEVICES, devices);
                return BackendResponse.json(packages);
            }
        });

        server.route("POST", "/supscription/open/pay/start_v2", (request, state) ->
                payStart(request, state, "subscription", "subscription_flows"));

        server.route("POST", "/supscription/open/pay/start_time_package", (request, state) ->
                payStart(request, state, "time_package", "time_package_plans"));

        server.route("GET", "/supscription/open/subscription/invoices", (request, state) -> {
            JsonObject device = device(request, state);
            if (device == null) return forbidden();
            JsonArray items = new JsonArray();
            for (JsonElement e : device.getAsJsonArray("invoices")) {
                JsonObject invoice = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", invoice.get("id").getAsLong());
                item.addProperty("date", iso(invoice.get("date").getAsLong()));
                item.addProperty("sum", invoice.get("sum").getAsDouble());
                item.addProperty("status", string(invoice, "status"));
                item.addProperty("fail_reason", string(invoice, "fail_reason"));
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            return BackendResponse.json(answer);
        });

        server.route("POST", "/supscription/open/subscription/change", (request, state) -> {
            String period = string(request.json().getAsJsonObject(), "period");
            synchronized (state) {
                JsonObject devices = state.object(DEVICES);
                JsonObject device = device(request, devices);
                if (device == null) return forbidden();
                JsonObject subscription = activeSubscription(device);
                if (subscription == null) return BackendResponse.error(400, "no active subscription");
                JsonObject plan = subscriptionPlanOfPeriod(state, period);
                if (plan == null) return BackendResponse.error(400, "unknown period: " + period);
                subscription.addProperty("period", period);
                subscription.addProperty("product_id", string(plan, "id"));
                state.put(DEVICES, devices);
                return text("subscription changed to " + period);
            }
        });

        server.route("POST", "/supscription/open/subscription/cancel", (request, state) -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (state) {
                JsonObject devices = state.object(DEVICES);
                JsonObject device = device(request, devices);
                if (device == null) return forbidden();
                JsonObject subscription = activeSubscription(device);
                if (subscription == null) return BackendResponse.error(400, "no active subscription");
                subscription.addProperty("canceled", true);
                state.put(DEVICES, devices);
                state.receive("subscription_cancel", body);
                return text("subscription canceled");
            }
        });

        server.route("POST", "/supscription/open/device/premium/activate-hour-trial", (request, state) -> {
            synchronized (state) {
                JsonObject devices = state.object(DEVICES);
                JsonObject device = device(request, devices);
                if (device == null) return forbidden();
                if (!device.has("hour_trial_activated_at")) {
                    device.addProperty("hour_trial_activated_at", System.currentTimeMillis());
                    state.put(DEVICES, devices);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("activated_at", iso(device.get("hour_trial_activated_at").getAsLong()));
                return BackendResponse.json(answer);
            }
        });
    }

    /**
     * Decides an invoice, as the payment provider would. Only tests call this: paid grants what
     * the invoice bought (a subscription period, or a time package), failed records the reason.
     */
    public static void settleInvoice(BackendState state, long invoiceId, boolean paid, String failReason) {
        synchronized (state) {
            JsonObject devices = state.object(DEVICES);
            for (String token : devices.keySet()) {
                JsonObject device = devices.getAsJsonObject(token);
                for (JsonElement e : device.getAsJsonArray("invoices")) {
                    JsonObject invoice = e.getAsJsonObject();
                    if (invoice.get("id").getAsLong() != invoiceId) continue;
                    long now = System.currentTimeMillis();
                    if (!paid) {
                        invoice.addProperty("status", "failed");
                        invoice.addProperty("fail_reason", failReason);
                        device.addProperty("fail_invoice_id", invoiceId);
                        device.addProperty("fail_reason", failReason);
                    } else if ("subscription".equals(string(invoice, "kind"))) {
                        invoice.addProperty("status", "paid");
                        JsonObject plan = plan(state, "subscription_flows", string(invoice, "product_id"));
                        String period = string(plan, "type");
                        JsonObject subscription = new JsonObject();
                        subscription.addProperty("product_id", string(invoice, "product_id"));
                        subscription.addProperty("period", period);
                        subscription.addProperty("expires_at", now + periodMillis(period));
                        subscription.addProperty("canceled", false);
                        device.add("subscription", subscription);
                        device.addProperty("ever_paid", true);
                    } else {
                        invoice.addProperty("status", "paid");
                        JsonObject plan = plan(state, "time_package_plans", string(invoice, "product_id"));
                        JsonObject pkg = new JsonObject();
                        pkg.addProperty("invoice_id", String.valueOf(invoiceId));
                        pkg.addProperty("product_id", string(invoice, "product_id"));
                        pkg.addProperty("created_at_unix", now);
                        pkg.addProperty("total_duration_millis",
                                plan.get("duration_millis").getAsLong() * invoice.get("item_count").getAsInt());
                        pkg.addProperty("total_spent_millis", 0L);
                        device.getAsJsonArray("time_packages").add(pkg);
                        device.addProperty("ever_paid", true);
                    }
                    state.put(DEVICES, devices);
                    return;
                }
            }
            throw new IllegalArgumentException("no invoice " + invoiceId);
        }
    }

    private static BackendResponse payStart(BackendRequest request, BackendState state, String kind, String plans) {
        JsonObject body = request.json().getAsJsonObject();
        synchronized (state) {
            JsonObject devices = state.object(DEVICES);
            JsonObject device = device(request, devices);
            if (device == null) return forbidden();
            JsonObject answer = new JsonObject();
            answer.addProperty("pay_url", "");
            JsonObject plan = plan(state, plans, string(body, "period"));
            if (plan == null) {
                answer.addProperty("invoice_id", 0L);
                answer.addProperty("fail_reason", "unknown product: " + string(body, "period"));
                return BackendResponse.json(answer);
            }
            long id = state.object(NEXT_INVOICE).has("id") ? state.object(NEXT_INVOICE).get("id").getAsLong() : 1L;
            JsonObject next = new JsonObject();
            next.addProperty("id", id + 1);
            state.put(NEXT_INVOICE, next);
            int count = body.has("item_count") ? body.get("item_count").getAsInt() : 1;
            JsonObject invoice = new JsonObject();
            invoice.addProperty("id", id);
            invoice.addProperty("kind", kind);
            invoice.addProperty("product_id", string(body, "period"));
            invoice.addProperty("item_count", count);
            invoice.addProperty("date", System.currentTimeMillis());
            invoice.addProperty("sum", body.has("amount") ? Double.parseDouble(string(body, "amount"))
                    : plan.get("base_zero_price").getAsDouble() * count);
            invoice.addProperty("status", "created");
            invoice.addProperty("fail_reason", "");
            device.getAsJsonArray("invoices").add(invoice);
            state.put(DEVICES, devices);
            answer.addProperty("invoice_id", id);
            answer.addProperty("fail_reason", "");
            return BackendResponse.json(answer);
        }
    }

    private static JsonObject premiumState(JsonObject device) {
        JsonObject subscription = activeSubscription(device);
        JsonObject answer = new JsonObject();
        answer.addProperty("premium_type", subscription == null ? "none" : "premium");
        answer.addProperty("premium_period", subscription == null ? "" : string(subscription, "period"));
        answer.addProperty("is_canceled", subscription != null && subscription.get("canceled").getAsBoolean());
        answer.addProperty("is_restore_available", device.has("ever_paid"));
        answer.addProperty("is_trial_available", !device.has("ever_paid"));
        if (subscription == null) {
            answer.add("premium_expire", JsonNull.INSTANCE);
        } else {
            answer.addProperty("premium_expire", iso(subscription.get("expires_at").getAsLong()));
        }
        answer.addProperty("status", subscription == null ? "inactive" : "active");
        answer.addProperty("fail_reason", string(device, "fail_reason"));
        answer.addProperty("fail_invoice_id", device.has("fail_invoice_id") ? device.get("fail_invoice_id").getAsLong() : 0L);
        if (device.has("hour_trial_activated_at")) {
            answer.addProperty("hour_trial_activated_at", iso(device.get("hour_trial_activated_at").getAsLong()));
        }
        return answer;
    }

    private static JsonObject activeSubscription(JsonObject device) {
        if (!device.has("subscription")) return null;
        JsonObject subscription = device.getAsJsonObject("subscription");
        return subscription.get("expires_at").getAsLong() > System.currentTimeMillis() ? subscription : null;
    }

    /** The plan with this product id ("id" of a subscription item, "product_id" of a time package). */
    private static JsonObject plan(BackendState state, String plans, String productId) {
        for (JsonObject item : planItems(state, plans)) {
            if (productId.equals(string(item, "id")) || productId.equals(string(item, "product_id"))) return item;
        }
        return null;
    }

    private static JsonObject subscriptionPlanOfPeriod(BackendState state, String period) {
        for (JsonObject item : planItems(state, "subscription_flows")) {
            if (period.equals(string(item, "type"))) return item;
        }
        return null;
    }

    private static java.util.List<JsonObject> planItems(BackendState state, String plans) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement e : state.array(plans)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("items")) {
                for (JsonElement i : o.getAsJsonArray("items")) items.add(i.getAsJsonObject());
            } else {
                items.add(o);
            }
        }
        return items;
    }

    /** "week", "month", "3 months", "1 year" ... as milliseconds. */
    static long periodMillis(String period) {
        Matcher m = Pattern.compile("^(\\d+)?\\s*(day|week|month|year)s?$").matcher(period.trim().toLowerCase(Locale.ROOT));
        if (!m.matches()) throw new IllegalArgumentException("unknown period: " + period);
        long count = m.group(1) == null ? 1 : Long.parseLong(m.group(1));
        switch (m.group(2)) {
            case "day": return count * DAY;
            case "week": return count * 7 * DAY;
            case "month": return count * 30 * DAY;
            default: return count * 365 * DAY;
        }
    }

    private static JsonObject device(BackendRequest request, BackendState state) {
        return device(request, state.object(DEVICES));
    }

    private static JsonObject device(BackendRequest request, JsonObject devices) {
        String token = request.header("X-Device-Token");
        return token != null && devices.has(token) ? devices.getAsJsonObject(token) : null;
    }

    private static BackendResponse forbidden() {
        return BackendResponse.error(403, "unknown device token");
    }

    private static BackendResponse text(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("text", text);
        return BackendResponse.json(answer);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
