package com.kwai.network.ads

/** The state of one CDN host. */
class CdnHostState
