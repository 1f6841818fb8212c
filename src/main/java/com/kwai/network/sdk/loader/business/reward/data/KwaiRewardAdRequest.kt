/*
 * A reward ad request: KwaiAdRequest under its own type, adding nothing.
 */
package com.kwai.network.sdk.loader.business.reward.data

import com.kwai.network.sdk.loader.common.KwaiAdRequest

class KwaiRewardAdRequest(tagId: String?) : KwaiAdRequest(tagId)
