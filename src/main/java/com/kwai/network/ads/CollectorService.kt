/*
 * A marker type with no members, handed out by CollectorProvider.
 */
package com.kwai.network.ads

interface CollectorService
