/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves. It lets the app's
 * code build its requests; no ad network is asked.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
