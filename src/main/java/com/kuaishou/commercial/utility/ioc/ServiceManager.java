/*
 * Keeps one process-wide application context and a map of services keyed by their Class, both
 * static, so any code can register and look up one instance per type without passing references
 * around. getContext returns null until init has run, while register and get work without init.
 */
package com.kuaishou.commercial.utility.ioc;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the app context and the services the SDK registers, one instance per service type.
 */
public final class ServiceManager {
  private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
  private static volatile Context sContext;

  private ServiceManager() {
  }

  /** Keeps the application context of the given context. */
  public static void init(Context context) {
    Context app = context.getApplicationContext();
    sContext = app != null ? app : context;
  }

  /** The app context, or null before {@link #init}. */
  public static Context getContext() {
    return sContext;
  }

  public static <T> void register(Class<T> type, T service) {
    // Registering the same type twice replaces the first service.
    SERVICES.put(type, service);
  }

  /** The service registered for the type, or null when none is. */
  public static <T> T get(Class<T> type) {
    return type.cast(SERVICES.get(type));
  }
}
