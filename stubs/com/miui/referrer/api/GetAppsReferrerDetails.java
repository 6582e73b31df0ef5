// Stand-in for the GetApps store client library, which no registry here serves: called members only.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {

    private final String installReferrer;
    private final String installVersion;
    private final long[] seconds;

    GetAppsReferrerDetails(String installReferrer, String installVersion, long... seconds) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
        this.seconds = seconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public long getInstallBeginTimestampSeconds() {
        return seconds[0];
    }

    public long getReferrerClickTimestampSeconds() {
        return seconds[1];
    }

    public long getInstallBeginTimestampServerSeconds() {
        return seconds[2];
    }

    public long getReferrerClickTimestampServerSeconds() {
        return seconds[3];
    }
}
