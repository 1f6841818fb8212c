package io.pelvator.ad.init;

import com.tradplus.ads.open.TradPlusSdk;

/**
 * Forwards privacy results to PUBPrivacyListener; with a null listener both success and failure do
 * nothing.
 */
public final class PrivacyListenerAdapter implements TradPlusSdk.TPPrivacyListener {
    public final PubSdk.PUBPrivacyListener privacyListener;

    public PrivacyListenerAdapter(PubSdk.PUBPrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    @Override
    public void success(String str) {
        if (privacyListener != null) {
            privacyListener.success(str);
        }
    }

    @Override
    public void failed(String str) {
        if (privacyListener != null) {
            privacyListener.failed(str);
        }
    }
}
