/*
 * Parses the campaign API envelope into BaseResponse's data, code, message and extras, and passes
 * the "timestamp" key to TimeUtils.syncServerTime. Only code 1, or a code AdError treats as a
 * server error, keeps its data, and only when a "data" key is present. Every other case clears
 * data and replaces the code: 0 with 707, 2 with 708, a missing code with 716, a present code with
 * no data with 718, any other code with 717, and unparseable JSON with 715.
 */
package com.talmevex.adsdk.inner.campaign;

import android.text.TextUtils;

import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.base.common.utils.TimeUtils;
import com.talmevex.adsdk.engine.net.BaseResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignResponse extends BaseResponse
{
    public CampaignResponse(String paramString)
    {
        super(paramString);
    }

    @Override
    public final void parse(String paramString)
    {
        try
        {
            JSONObject object = new JSONObject(paramString);
            this.data = object.optString("data");
            this.code = object.optInt("code");
            this.message = object.optString("msg");
            // The timestamp defaults to 0 when the key is missing.
            TimeUtils.syncServerTime(object.optLong("timestamp", 0L));
            // Collects every top-level key except "data". Example:
            // {"code":1,"msg":"ok","data":"..","timestamp":9} gives extras code, msg and
            // timestamp.
            this.extras = new HashMap<>();

            Iterator irt = object.keys();
            while (irt.hasNext())
            {
                String str = (String)irt.next();

                if (!TextUtils.equals("data", str)) {
                    this.extras.put(str, object.opt(str));
                }
            }
            int i;
            if (!object.has("code"))
            {
                i = 716;
                this.code = 716;
                this.message = AdError.getMessage(i);
            } else {
                i = this.code;
                // A server error code takes the same path as 1, so it keeps its own code and its
                // data when "data" is present.
                if ((i == 0) || (i == 1) || (i == 2) || (AdError.isServerErrorCode(i)))
                {
                    i = this.code;
                    if (i == 0)
                    {
                        this.code = 707;
                        this.message = AdError.getMessage(707);
                    }
                    else if (i == 2)
                    {
                        this.code = 708;
                        this.message = AdError.getMessage(708);
                    }
                    else
                    {
                        // A successful response keeps its data.
                        if (object.has("data")) {
                            return;
                        }
                        i = 718;
                        this.code = 718;
                        this.message = AdError.getMessage(718);
                    }
                }
                else
                {
                    // Keeps the original code and message after the 717 text. Example: code 42
                    // with msg "x" becomes the 717 message followed by "42,x".
                    this.message = (AdError.getMessage(717) + this.code + ',' + this.message);
                    this.code = 717;
                }
            }
            // Reached by every branch except the early return, so an error response never carries
            // data.
            this.data = "";
        }
        catch (JSONException e)
        {
            // Text that is not a JSON object becomes error 715 with empty data.
            this.data = "";
            this.code = 715;
            this.message = AdError.getMessage(715);
        }
        catch (Exception localException0) {}
    }
}
