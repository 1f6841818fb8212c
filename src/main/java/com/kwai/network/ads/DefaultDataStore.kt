package com.kwai.network.ads

import android.content.Context

class DefaultDataStore(val context: Context) : DataStore
