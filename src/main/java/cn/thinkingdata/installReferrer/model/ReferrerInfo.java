/*
 * Holds one store's referrer, fixed at construction, as the value a platform's getReferrer
 * returns.
 */
package cn.thinkingdata.installReferrer.model;

public class ReferrerInfo {

    private final BaseReferrer referrer;

    public ReferrerInfo(BaseReferrer referrer) {
        this.referrer = referrer;
    }

    public BaseReferrer getReferrer() {
        return referrer;
    }
}
