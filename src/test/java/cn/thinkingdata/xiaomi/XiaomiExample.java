package cn.thinkingdata.xiaomi;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host library's part: asks this module for the referrer and prints it (README).
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiExample {

    @Test
    public void printReferrer() {
        ReferrerInfo info = ((XiaomiPlatform) XiaomiPlatform.getInstance()).getReferrerInfo(RuntimeEnvironment.getApplication());
        System.out.println(info == null ? "No referrer came from the store." : info.getReferrer().toJsonString());
    }
}
