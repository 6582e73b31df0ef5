/*
 * Drives XiaomiPlatform through the stub GetApps client by setting the getapps.* system properties
 * it reads, then checks the referrer's JSON or a null result.
 */
package cn.thinkingdata.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XiaomiPlatformTest {

    /**
     * Property suffixes in the order storeAnswers fills them; the first value is the response
     * code.
     */
    private static final String[] KEYS = {"response", "referrer", "installVersion", "installBegin", "referrerClick", "installBeginServer", "referrerClickServer"};

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * System properties are JVM-wide, so without this one test's answers would leak into the next.
     */
    @After
    public void clearStore() {
        for (String key : KEYS) {
            System.clearProperty("getapps." + key);
        }
    }

    /**
     * Values pair with KEYS by position; later keys stay unset.
     */
    private ReferrerInfo storeAnswers(String... values) {
        for (int i = 0; i < values.length; i++) {
            System.setProperty("getapps." + KEYS[i], values[i]);
        }
        return ((XiaomiPlatform) XiaomiPlatform.getInstance()).getReferrerInfo(context);
    }

    @Test
    public void storeReferrerComesBackAsJson() throws Exception {
        // Response 0 connects; 11, 22, 33, 44 fill the four timestamps in KEYS order.
        JSONObject json = new JSONObject(storeAnswers("0", "utm_source=shop", "2.1", "11", "22", "33", "44").getReferrer().toJsonString());
        assertEquals("utm_source=shop", json.getString("referrer"));
        assertEquals("2.1", json.getString("installVersion"));
        assertEquals(11, json.getLong("installBeginTimestampSeconds"));
        assertEquals(22, json.getLong("referrerClickTimestampSeconds"));
        assertEquals(33, json.getLong("installBeginTimestampServerSeconds"));
        assertEquals(44, json.getLong("referrerClickTimestampServerSeconds"));
    }

    @Test
    public void nullInstallVersionIsLeftOut() throws Exception {
        assertFalse(new JSONObject(new XiaomiReferrer("r", null, 1, 2, 3, 4).toJsonString()).has("installVersion"));
    }

    @Test
    public void featureNotSupportedGivesNull() {
        // Sets only getapps.response=2, which the stub reports as feature not supported; no
        // ReferrerInfo is expected.
        assertNull(storeAnswers("2"));
    }
}
