/*
 * Passes the ad SDK's privacy-setting results to a Pub privacy listener: success carries the type
 * string and failure carries the message, both unchanged, and a null listener makes both do
 * nothing.
 */
package io.pelvator.ad.init;

import com.tradplus.ads.open.TradPlusSdk;

public final class PrivacyListenerAdapter implements TradPlusSdk.TPPrivacyListener {
    public final PubSdk.PUBPrivacyListener privacyListener;

    public PrivacyListenerAdapter(PubSdk.PUBPrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    @Override
    public void success(String type) {
        if (privacyListener != null) {
            privacyListener.success(type);
        }
    }

    @Override
    public void failed(String msg) {
        if (privacyListener != null) {
            privacyListener.failed(msg);
        }
    }
}
