/*
 * Gathers the SDK's shared static state and helpers. It holds the config and root path fields and
 * one daemon thread that runs tasks one at a time in submission order. Its JSON helpers log a
 * JSONException instead of throwing it. Both static fields are volatile and stay null until they
 * are assigned, so readers must allow for null.
 */
package com.kwai.network.ads;

import android.content.Context;
import android.os.Environment;

import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.api.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's config, root folder, background thread and JSON helpers.
 */
public final class CommonUtils {
  /** The config given to KwaiAdSDK.init. */
  public static volatile SdkConfig sdkConfig;
  /** The SDK's root folder, set once CleanablePaths has resolved it. */
  public static volatile String sdkRootPath;

  // One background thread, so tasks (such as store writes) run in the order they were handed in.
  private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "kwai-ad-sdk");
    // As a daemon thread, a queued or running task never keeps the JVM from exiting.
    thread.setDaemon(true);
    return thread;
  });

  private CommonUtils() {
  }

  public static SdkConfig getSdkConfig() {
    return sdkConfig;
  }

  public static boolean isDebugMode() {
    SdkConfig config = sdkConfig;
    // The volatile field is read once, so the null check and getDebug see the same config; with no
    // config the result is false.
    return config != null && config.getDebug();
  }

  public static boolean canUseExternalStorage() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /** Runs the task on the SDK's background thread. */
  public static void execute(Runnable task) {
    EXECUTOR.execute(task);
  }

  public static void runAsync(Runnable task) {
    // This uses the same queue as execute, so runAsync tasks are ordered with all other background
    // tasks.
    execute(task);
  }

  /** Carries out a conversion (the ad's click target). */
  public static void execute(Context context, ConversionRequest request) {
    // Unlike the Runnable overload, this one runs on the caller's thread.
    request.execute(context);
  }

  public static void putString(JSONObject json, String key, String value) {
    try {
      json.put(key, value);
    } catch (JSONException e) {
      AdLogger.logException(e);
    }
  }

  public static void putValues(JSONObject json, String key, List<AllianceSwitchModel.SwitchItemModel> values) {
    // A null list leaves the key untouched, while an empty list writes an empty array.
    if (values == null) {
      return;
    }
    JSONArray array = new JSONArray();
    for (AllianceSwitchModel.SwitchItemModel item : values) {
      array.put(item.toJson());
    }
    try {
      json.put(key, array);
    } catch (JSONException e) {
      AdLogger.logException(e);
    }
  }

  public static JSONObject toJson(Map<String, ?> map) {
    // A null map gives an empty JSON object.
    return new JSONObject(map == null ? Collections.emptyMap() : map);
  }
}
