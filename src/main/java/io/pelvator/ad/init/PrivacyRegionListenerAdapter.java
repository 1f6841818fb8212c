/*
 * Relays the result of the TPPrivacyManager region check to a Pub region listener, passing the EU,
 * California and other flags in the same order, or the bare failure; a null listener silences
 * both.
 */
package io.pelvator.ad.init;

import com.tradplus.ads.base.common.TPPrivacyManager;

public final class PrivacyRegionListenerAdapter implements TPPrivacyManager.OnPrivacyRegionListener {
    public final PubSdk.OnPubPrivacyRegionListener regionListener;

    public PrivacyRegionListenerAdapter(PubSdk.OnPubPrivacyRegionListener regionListener) {
        this.regionListener = regionListener;
    }

    @Override
    public void onSuccess(boolean eu, boolean california, boolean other) {
        if (regionListener != null) {
            regionListener.onSuccess(eu, california, other);
        }
    }

    @Override
    public void onFailed() {
        if (regionListener != null) {
            regionListener.onFailed();
        }
    }
}
