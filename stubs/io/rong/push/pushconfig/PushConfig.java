// Stand-in for the RongCloud push SDK (not served by any registry): only the members this app calls. No vendor push here.
package io.rong.push.pushconfig;

/** Vendor push settings; no vendor channel runs in this stand-in, so they are not kept. */
public class PushConfig {
    public static class Builder {
        public Builder enableHWPush(boolean enable) {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
