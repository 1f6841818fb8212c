/*
 * An interstitial's ad request: KwaiAdRequest under its own type, adding nothing.
 */
package com.kwai.network.sdk.loader.business.interstitial.data

import com.kwai.network.sdk.loader.common.KwaiAdRequest

class KwaiInterstitialAdRequest(tagId: String?) : KwaiAdRequest(tagId)
