/*
 * Exposes three expression functions that URL-encode, URL-decode and parse URL strings, plus a
 * plain Url holder that parseUrl fills from Android's Uri. Each function handles a null first
 * argument on its own before doing any work, and the second argument is ignored.
 */
package com.kwai.network.library.neo2.rpn.util;

import android.net.Uri;

import com.kwai.network.ads.ExpressionContext;
import com.kwai.network.ads.ExpressionFunction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ExtraFunctions {
  /**
   * Mutable result of parseUrl; port is 0 when the URI has none, and query keeps one value per
   * parameter name.
   */
  public static class Url{
    public String scheme;
    public String host;
    public int port;
    public String path;
    public Map<String,String> query;
    public String fragment;
  }
  public static ExpressionFunction urlEncodeFunction = new ExpressionFunction("urlEncode", 1) {
    @Override public Object call(ExpressionContext caller, Object arg0, Object arg1) {
      // A null input becomes an empty string rather than the text "null" that String.valueOf would
      // produce.
      if (arg0 == null) {
        return "";
      }
      try {
        // Any argument type is accepted through String.valueOf; form encoding turns a space into
        // '+', so "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(String.valueOf(arg0), "utf-8");
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException("urlEncode fail", e);
      }
    }
  };

  public static ExpressionFunction urlDecodeFunction = new ExpressionFunction("urlDecode", 1) {
    @Override public Object call(ExpressionContext caller, Object arg0, Object arg1) {
      if (arg0 == null) {
        return "";
      }
      try {
        // The argument must be a String; any other type throws ClassCastException from the cast,
        // which is not caught here.
        return URLDecoder.decode((String) arg0, "utf-8");
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException("urlDecode fail", e);
      }
    }
  };

  public static ExpressionFunction parseUrlFunction = new ExpressionFunction("parseUrl", 1) {
    @Override public Object call(ExpressionContext caller, Object arg0, Object arg1) {
      if (arg0 == null) {
        return null;
      }
      // Every failure, including a non-String argument or an opaque URI such as "mailto:x" on
      // which Android rejects query lookups, yields null instead of an exception.
      try {
        Uri uri = Uri.parse((String) arg0);
        Url url = new Url();
        url.scheme = uri.getScheme();
        url.host = uri.getHost();
        url.port = uri.getPort() > 0 ? uri.getPort() : 0;
        url.path = uri.getPath();
        Map<String,String> query = new HashMap<>();
        for (String name:uri.getQueryParameterNames()) {
          // getQueryParameter returns the first value for a name, so "?x=1&x=2" stores x=1.
          query.put(name, uri.getQueryParameter(name));
        }
        url.query = query;
        url.fragment = uri.getFragment();
        return url;
      } catch (Exception e) {
        return null;
      }
    }
  };

}
