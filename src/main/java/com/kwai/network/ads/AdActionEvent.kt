package com.kwai.network.ads

/** An action of the ad screen; parameters carry ACTION_TYPE and the action's data. */
class AdActionEvent(val parameters: Map<String, String>?)
