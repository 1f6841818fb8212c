/*
 * Receives the adapter's log output: plain info lines, or an error line with its throwable.
 */
package com.kwai.network.maxadapter.feature.base.interf;

/**
 * Where the adapter's feature classes write their log lines.
 */
public interface ILogListener {
  void logInfo(String s);

  void logError(String s, Throwable throwable);
}
