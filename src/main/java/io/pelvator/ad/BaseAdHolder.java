package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * Holds a {@link TPBaseAd} instance.
 */
public final class BaseAdHolder {

    public final TPBaseAd baseAd;

    /**
     * Stores the reference as given; null is accepted and the field is final.
     */
    public BaseAdHolder(TPBaseAd baseAd) {
        this.baseAd = baseAd;
    }
}
