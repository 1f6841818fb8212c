/*
 * A marker type with no members, created by ComponentProvider.
 */
package com.kwai.network.ads

interface DataStore
