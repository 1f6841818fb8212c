/*
 * A DataStore with no members of its own.
 */
package com.kwai.network.ads

import android.content.Context

class DefaultDataStore(context: Context) : DataStore
