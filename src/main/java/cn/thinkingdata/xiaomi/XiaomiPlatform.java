/*
 * Fetches install-referrer data from the Xiaomi GetApps referrer service and returns it
 * synchronously. getReferrer opens a client connection whose listener runs later. On a success
 * code the listener reads the details, wraps them through getXiaomiReferrer into a ReferrerInfo,
 * and offers the result to the inherited referrerDetailsHolder. Meanwhile the calling thread waits
 * on that holder for up to 3000 ms. getReferrerInfo passes the singleton's result through
 * checkReferrer.
 */
package cn.thinkingdata.xiaomi;

import android.content.Context;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.platform.BasePlatform;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import com.miui.referrer.api.GetAppsReferrerClient;
import com.miui.referrer.api.GetAppsReferrerDetails;
import com.miui.referrer.api.GetAppsReferrerStateListener;

import java.util.concurrent.TimeUnit;

public class XiaomiPlatform extends BasePlatform {

    private static final String TAG = "ThinkingdataInstallReferrer_" + XiaomiPlatform.class.getSimpleName();
    private static volatile XiaomiPlatform instance = null;

    private XiaomiPlatform() {
    }

    /**
     * Double-checked lazy creation: the volatile instance field lets threads that skip the lock
     * see a fully constructed object. The lock is the BasePlatform class object, not this class.
     */
    public static BasePlatform getInstance() {
        if (instance == null) {
            synchronized (BasePlatform.class) {
                if (instance == null) {
                    instance = new XiaomiPlatform();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the referrer string, the install version and four second-based timestamps into a
     * XiaomiReferrer. The timestamps are install begin and referrer click, each in a client and a
     * server variant.
     */
    private static ReferrerInfo getXiaomiReferrer(GetAppsReferrerDetails getAppsReferrerDetails) {
        return new ReferrerInfo(new XiaomiReferrer(
                getAppsReferrerDetails.getInstallReferrer(),
                getAppsReferrerDetails.getInstallVersion(),
                getAppsReferrerDetails.getInstallBeginTimestampSeconds(),
                getAppsReferrerDetails.getReferrerClickTimestampSeconds(),
                getAppsReferrerDetails.getInstallBeginTimestampServerSeconds(),
                getAppsReferrerDetails.getReferrerClickTimestampServerSeconds()
        ));
    }

    @Override
    public ReferrerInfo getReferrer(final Context context) {
        try {
            final GetAppsReferrerClient referrerClient = new GetAppsReferrerClient.Builder(context).build();
            referrerClient.startConnection(new GetAppsReferrerStateListener() {
                @Override
                public void onGetAppsReferrerSetupFinished(int responseCode) {
                    // 0: OK, 1: service unavailable, 2: feature not supported
                    switch (responseCode) {
                        // The inner finally ends the connection whether or not reading the details
                        // succeeded. The outer catch covers exceptions thrown by the error
                        // callback or by endConnection itself.
                        case 0:
                            try {
                                try {
                                    referrerDetailsHolder.offer(getXiaomiReferrer(referrerClient.getInstallReferrer()));
                                } catch (Exception e) {
                                    getInstallReferrerError(e.getMessage());
                                } finally {
                                    referrerClient.endConnection();
                                }
                            } catch (Exception e) {
                                onInstallReferrerSetupError(e.getMessage());
                            }
                            break;
                        case 2:
                            try {
                                featureNotSupported();
                            } catch (Exception e) {
                                onInstallReferrerSetupError(e.getMessage());
                            }
                            break;
                        case 1:
                            try {
                                serviceUnavailable();
                            } catch (Exception e) {
                                onInstallReferrerSetupError(e.getMessage());
                            }
                            break;
                        // Unknown codes are ignored, so nothing is offered and the caller waits
                        // out the full 3000 ms poll.
                        default:
                            break;
                    }
                }

                @Override
                public void onGetAppsServiceDisconnected() {
                    referrerClient.endConnection();
                }
            });
            // Blocks the calling thread for at most 3000 ms, waiting for the value that the
            // success branch offers; this turns the asynchronous listener into a synchronous
            // return.
            return referrerDetailsHolder.poll(3000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            LogUtils.e(TAG, TAG + " unPredict exception: " + e.getMessage());
            return null;
        }
    }

    public ReferrerInfo getReferrerInfo(final Context context) {
        // Goes through the singleton rather than this instance, and hands the possibly null result
        // to checkReferrer.
        return checkReferrer(getInstance().getReferrer(context));
    }
}
