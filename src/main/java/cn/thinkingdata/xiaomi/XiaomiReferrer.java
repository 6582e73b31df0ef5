/*
 * Holds one Xiaomi install-referrer record and serializes it to a JSON string. The referrer and
 * the four timestamps live in inherited BaseReferrer fields; only the install version is stored
 * here.
 */
package cn.thinkingdata.xiaomi;

import cn.thinkingdata.installReferrer.model.BaseReferrer;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiReferrer extends BaseReferrer {

    private final String installVersion;

    /**
     * Timestamps are stored in seconds exactly as received, with no conversion or validation.
     */
    public XiaomiReferrer(String referrer, String installVersion, long installBeginTimestampSeconds, long referrerClickTimestampSeconds, long installBeginTimestampServerSeconds, long referrerClickTimestampServerSeconds) {
        super(referrer);
        this.installVersion = installVersion;
        super.installBeginTimestampSeconds = installBeginTimestampSeconds;
        super.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        super.installBeginTimestampServerSeconds = installBeginTimestampServerSeconds;
        super.referrerClickTimestampServerSeconds = referrerClickTimestampServerSeconds;
    }

    /**
     * With Android's org.json, putting a null referrer or installVersion removes that key, so null
     * values are left out rather than written. A JSONException is only logged, and any keys put
     * before it are still returned.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("referrer", super.referrer);
            jsonObject.put("installVersion", installVersion);
            jsonObject.put("installBeginTimestampSeconds", super.installBeginTimestampSeconds);
            jsonObject.put("referrerClickTimestampSeconds", super.referrerClickTimestampSeconds);
            jsonObject.put("installBeginTimestampServerSeconds", super.installBeginTimestampServerSeconds);
            jsonObject.put("referrerClickTimestampServerSeconds", super.referrerClickTimestampServerSeconds);
        } catch (JSONException e) {
            LogUtils.e("XiaomiReferrer", " toJson error: " + e.getMessage());
        }
        return jsonObject.toString();
    }
}
