package cn.thinkingdata.installReferrer.model;

/**
 * A store's install referrer; each store's subclass adds its own fields and JSON form.
 */
public abstract class BaseReferrer {

    protected String referrer;
    protected long installBeginTimestampSeconds;
    protected long referrerClickTimestampSeconds;
    protected long installBeginTimestampServerSeconds;
    protected long referrerClickTimestampServerSeconds;

    public BaseReferrer(String referrer) {
        this.referrer = referrer;
    }

    public abstract String toJsonString();
}
