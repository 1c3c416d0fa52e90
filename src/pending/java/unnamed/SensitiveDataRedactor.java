/*
 * Removes sensitive data from log text. The constructor hashes the settings JSON with SHA-256 into
 * hashedKey, then walks the settings to collect the values of sensitive keys. redact replaces
 * those collected values, then UUIDs, URL credentials and URL query strings. The output is capped
 * in length.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class SensitiveDataRedactor {
	public final String sessionId;
	public final RedactionCache buffer;
	public final String hashedKey;
	public String lastValue;
	public String lastKey;
	public final LinkedHashSet secretValues;
	public Boolean cachedFlag;
	public int hitCount;
	public volatile boolean ready;

	public SensitiveDataRedactor(String sessionId, JsonElementHolder settings) throws NoSuchAlgorithmException {
		// Throws NullPointerException at once if sessionId is null.
		sessionId.getClass();
		this.sessionId = sessionId;

		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		byte[] bytes = settings.toString().getBytes(CharsetUtil.DEFAULT_CHARSET);
		bytes.getClass();
		byte[] hash = digest.digest(bytes);
		hash.getClass();
		// The digest bytes are joined with no separator and cut to 16 by StringUtils2.take.
		this.hashedKey = StringUtils2.take(16, ArrayUtils.joinToString(hash, "", new EncodingOptions((byte) 9), 30));

		this.lastValue = "";
		this.lastKey = "";
		this.secretValues = new LinkedHashSet();
		this.buffer = new RedactionCache();

		this.ready = true;

		// Secrets are collected last, after every field used by redact has been set.
		collectSecrets(settings);
	}

	public final void collectSecrets(JsonElement element) {
		if (element instanceof JsonElementHolder) {
			for (Map.Entry entry : (Set<Map.Entry>) ((Map) element).entrySet()) {
				String key = (String) entry.getKey();
				JsonElement value = (JsonElement) entry.getValue();

				String[] SENSITIVE_KEYS = new String[]{"id", "password", "publickey", "privatekey", "shortid", "token", "authorization", "secret", "psk"};

				// Keys are lowercased with Locale.ROOT, so "Password" and "PSK" also count as
				// sensitive.
				boolean sensitive = ArrayUtils.setOf(SENSITIVE_KEYS)
						.contains(key.toLowerCase(Locale.ROOT));

				if (sensitive) {

					JsonPrimitive prim = null;
					if (value instanceof JsonPrimitive) {
						prim = (JsonPrimitive) value;
					}
					if (prim != null) {
						// Explicit JSON nulls give no content and are skipped.
						String content = prim instanceof JsonNull ? null : prim.getContent();
						if (content != null) {
							// Values shorter than six characters are not collected, so a value
							// like "abc12" is never redacted.
							String trimmed = content.length() < 6 ? null : content;
							if (trimmed != null) {
								secretValues.add(trimmed);
							}
						}
					}
				}
				// Recurse to check nested structures
				collectSecrets(value);
			}

		} else if (element instanceof JsonArray) {
			for (JsonElement item : (Iterable<JsonElement>) element) {
				collectSecrets(item);
			}
		}
	}

	public final String redact(String line) {
		// Capping the input at 4000 characters limits the work done by the replacements and
		// regexes below.
		String data = StringUtils2.take(4000, line);

		// LengthComparator fixes the order of replacement, which decides the result when one
		// secret contains another.
		List<String> sortedSecrets = CollectionUtils.sortedWith(secretValues, new LengthComparator((byte) 15));

		// String replacement for known secrets
		for (String secret : sortedSecrets) {
			data = IntegerUtils.replace(data, secret, "<redacted>");
		}

		// UUID replacement
		Pattern uuidPattern = Pattern.compile("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}");
		uuidPattern.getClass();
		data = uuidPattern.matcher(data).replaceAll("<uuid>");

		// Auth replacement (user:pass@host)
		Pattern authPattern = Pattern.compile("(https?://)[^/@\\s]+:[^/@\\s]+@");
		authPattern.getClass();
		data = authPattern.matcher(data).replaceAll("$1<redacted>@");

		// Query param replacement
		Pattern queryPattern = Pattern.compile("(https?://[^?\\s]+)\\?[^\\s]+");
		queryPattern.getClass();
		data = queryPattern.matcher(data).replaceAll("$1?<redacted>");

		// The final result is capped at 700 characters.
		return StringUtils2.take(700, data);
	}

}
