package io.pelvator.ad;

import com.tradplus.ads.open.nativead.TPNativeAdRender;

/**
 * The renderer that a PubNativeAdRender hands to the inner native ad when it is shown.
 */
public abstract class AbstractAdBase extends TPNativeAdRender {}
