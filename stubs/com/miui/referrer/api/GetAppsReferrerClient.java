// Stand-in for the GetApps store client library, which no registry here serves: called members only.
// The store app is not here, so its answer for this app comes from the getapps.* system properties:
// getapps.response (0 OK, 1 service unavailable, 2 feature not supported), getapps.referrer,
// getapps.installVersion and the seconds getapps.installBegin, getapps.referrerClick,
// getapps.installBeginServer and getapps.referrerClickServer.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {

    private boolean connected;

    public static class Builder {

        public Builder(Context context) {
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        int responseCode = Integer.getInteger("getapps.response", 0);
        connected = responseCode == 0;
        listener.onGetAppsReferrerSetupFinished(responseCode);
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("not connected to the GetApps service");
        }
        return new GetAppsReferrerDetails(System.getProperty("getapps.referrer"), System.getProperty("getapps.installVersion"),
                Long.getLong("getapps.installBegin", 0), Long.getLong("getapps.referrerClick", 0),
                Long.getLong("getapps.installBeginServer", 0), Long.getLong("getapps.referrerClickServer", 0));
    }

    public void endConnection() {
        connected = false;
    }
}
