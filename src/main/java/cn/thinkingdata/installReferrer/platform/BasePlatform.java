package cn.thinkingdata.installReferrer.platform;

import android.content.Context;

import cn.thinkingdata.installReferrer.model.ReferrerInfo;
import cn.thinkingdata.installReferrer.utils.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A store's referrer source. getReferrer offers its result to referrerDetailsHolder and polls it
 * back; the error handlers only log, so an error ends in the poll's timeout.
 */
public abstract class BasePlatform {

    private static final String TAG = "ThinkingdataInstallReferrer_" + BasePlatform.class.getSimpleName();

    protected final BlockingQueue<ReferrerInfo> referrerDetailsHolder = new LinkedBlockingQueue<>();

    public abstract ReferrerInfo getReferrer(Context context);

    protected ReferrerInfo checkReferrer(ReferrerInfo referrerInfo) {
        if (referrerInfo == null) {
            LogUtils.e(TAG, TAG + " no referrer");
        }
        return referrerInfo;
    }

    protected void getInstallReferrerError(String message) {
        LogUtils.e(TAG, TAG + " getInstallReferrer error: " + message);
    }

    protected void onInstallReferrerSetupError(String message) {
        LogUtils.e(TAG, TAG + " setup error: " + message);
    }

    protected void featureNotSupported() {
        LogUtils.e(TAG, TAG + " feature not supported");
    }

    protected void serviceUnavailable() {
        LogUtils.e(TAG, TAG + " service unavailable");
    }
}
