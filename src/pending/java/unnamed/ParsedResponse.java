/*
 * Groups a response config, its JSON object, a token string and session info in final fields
 * without any checks, so null values pass straight through.
 */
package unnamed;

import org.json.JSONObject;

public final class ParsedResponse {
  public final ResponseConfig config;
  public final JSONObject json;
  public final String token;
  public final SessionInfo session;

  public ParsedResponse(ResponseConfig config, JSONObject json, String token, SessionInfo session) {
    this.config = config;
    this.json = json;
    this.token = token;
    this.session = session;
  }
}
