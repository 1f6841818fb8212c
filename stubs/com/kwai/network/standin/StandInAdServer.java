package com.kwai.network.standin;

/*
 * Stands in for the ad server behind the SDK in com.kwai.network: the remote switch
 * config, the report intake and a video route, over https on the loopback address (port 0, so the
 * system picks a free one). Each answer is built from the request and the switches the run gave the
 * server; every request and every report item is recorded so that a run can show what it got.
 * The SDK reaches it through its stored current host (host()); the client side of a run trusts it
 * through clientSocketFactory().
 */

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class StandInAdServer {
  public static final String SWITCH_PATH = "/rest/alliance/config/switch";
  public static final String REPORT_PATH = "/rest/alliance/log/";
  public static final String VIDEO_PATH = "/video/";

  /** One request as the server got it. */
  public static final class Recorded {
    public final String path;
    public final String query;
    public final Headers headers;
    public final byte[] body;

    Recorded(HttpExchange exchange, byte[] body) {
      path = exchange.getRequestURI().getPath();
      query = exchange.getRequestURI().getRawQuery();
      headers = exchange.getRequestHeaders();
      this.body = body;
    }

    public String text() {
      return new String(body, StandardCharsets.UTF_8);
    }

    /** The decoded value of a query parameter, or null. */
    public String param(String name) {
      if (query == null) {
        return null;
      }
      for (String pair : query.split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
          return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
      }
      return null;
    }
  }

  private interface Route {
    byte[] answer(Recorded request, HttpExchange exchange) throws Exception;
  }

  private static SSLContext sServerTls;
  private static SSLSocketFactory sClientTls;

  private final List<Recorded> requests = new ArrayList<>();
  private final List<JSONObject> reports = new ArrayList<>();
  private final Map<String, Object> switches = new LinkedHashMap<>();
  /** The ad route: tell it which tag ids to refuse, fail or answer without riaid. */
  public final StandInAdRoute ads = new StandInAdRoute(this);
  private HttpsServer server;
  private InetSocketAddress address;
  private ExecutorService executor;

  public synchronized StandInAdServer start() throws IOException {
    makeTls();
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(sServerTls));
    route(SWITCH_PATH, this::switchConfig);
    route(REPORT_PATH, this::report);
    route(VIDEO_PATH, this::video);
    route(StandInAdRoute.PATH, ads::answer);
    executor = Executors.newCachedThreadPool();
    server.setExecutor(executor);
    server.start();
    address = server.getAddress();
    return this;
  }

  public synchronized void stop() {
    if (server != null) {
      server.stop(0);
      executor.shutdownNow();
      server = null;
    }
  }

  /** "host:port" of the server, as the SDK stores a host. */
  public String host() {
    String ip = address.getAddress().getHostAddress();
    return (ip.contains(":") ? "[" + ip + "]" : ip) + ":" + address.getPort();
  }

  public String baseUrl() {
    return "https://" + host();
  }

  /** Socket factory that trusts this server's certificate (and no other). */
  public SSLSocketFactory clientSocketFactory() {
    return sClientTls;
  }

  /** A switch the switch config answers with from now on. */
  public synchronized StandInAdServer putSwitch(String key, Object value) {
    switches.put(key, value);
    return this;
  }

  public synchronized List<Recorded> requests() {
    return new ArrayList<>(requests);
  }

  /** The report items received, each with the "endpoint" it came to. */
  public synchronized List<JSONObject> reports() {
    return new ArrayList<>(reports);
  }

  /** Waits until at least count requests under the path have come, and returns them. */
  public synchronized List<Recorded> await(String path, int count, long timeoutMillis) throws InterruptedException {
    long end = System.currentTimeMillis() + timeoutMillis;
    while (true) {
      List<Recorded> found = new ArrayList<>();
      for (Recorded request : requests) {
        if (request.path.startsWith(path)) {
          found.add(request);
        }
      }
      long left = end - System.currentTimeMillis();
      if (found.size() >= count) {
        return found;
      }
      if (left <= 0) {
        throw new IllegalStateException("stand-in ad server: " + found.size() + " of " + count + " requests to " + path);
      }
      wait(left);
    }
  }

  /** Adds a route: an answer for the path and the paths under it. */
  private void route(String path, Route route) {
    server.createContext(path, exchange -> {
      Recorded request;
      try (InputStream in = exchange.getRequestBody()) {
        request = new Recorded(exchange, in.readAllBytes());
      }
      byte[] answer;
      int status = 200;
      try {
        answer = route.answer(request, exchange);
      } catch (Exception e) {
        status = 400;
        answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
      }
      // Recorded once answered, so that what the answer recorded (reports) is there too.
      synchronized (this) {
        requests.add(request);
        notifyAll();
      }
      exchange.sendResponseHeaders(status, answer.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(answer);
      }
    });
  }

  /**
   * The switch config for the app and country in the request: its CDN domains (the host the
   * request came to for that country, the same server by name for GLOBAL) and the switches, as one
   * biz named after the app.
   */
  private byte[] switchConfig(Recorded request, HttpExchange exchange) throws Exception {
    JSONObject asked = new JSONObject(request.text());
    JSONArray configs = new JSONArray()
        .put(cdnItem(asked.optString("country", "GLOBAL"), request.headers.getFirst("Host")))
        .put(cdnItem("GLOBAL", "localhost:" + address.getPort()));
    JSONArray values = new JSONArray();
    synchronized (this) {
      for (Map.Entry<String, Object> entry : switches.entrySet()) {
        values.put(new JSONObject().put("key", entry.getKey()).put("value", entry.getValue()));
      }
    }
    JSONObject cdn = new JSONObject().put("version", requests().size() + 1).put("configs", configs);
    return json(exchange, new JSONObject()
        .put("config", new JSONObject().put("cdn_domains_config", cdn))
        .put("switchItems", new JSONArray().put(new JSONObject().put("biz", asked.optString("appId")).put("values", values))));
  }

  private static JSONObject cdnItem(String country, String host) throws Exception {
    return new JSONObject().put("countries", new JSONArray().put(country)).put("hosts", new JSONArray().put(host));
  }

  /** Records each report item of the batch; answers with how many it took. */
  private byte[] report(Recorded request, HttpExchange exchange) throws Exception {
    JSONArray items = new JSONArray(request.text());
    String endpoint = request.path.substring(REPORT_PATH.length());
    synchronized (this) {
      for (int i = 0; i < items.length(); i++) {
        reports.add(new JSONObject(items.getJSONObject(i).toString()).put("endpoint", endpoint));
      }
    }
    return json(exchange, new JSONObject().put("result", 1).put("count", items.length()));
  }

  /** 64 KiB of video bytes made from the file's name. */
  private byte[] video(Recorded request, HttpExchange exchange) {
    byte[] name = request.path.substring(VIDEO_PATH.length()).getBytes(StandardCharsets.UTF_8);
    byte[] data = new byte[65536];
    for (int i = 0; i < data.length; i++) {
      data[i] = name[i % name.length];
    }
    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
    return data;
  }

  private static byte[] json(HttpExchange exchange, JSONObject answer) {
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    return answer.toString().getBytes(StandardCharsets.UTF_8);
  }

  /**
   * A self-signed certificate for the loopback address and localhost, made once per process by
   * keytool; the TLS contexts come from the process's first provider (Conscrypt under Robolectric).
   */
  private static synchronized void makeTls() throws IOException {
    if (sServerTls != null) {
      return;
    }
    File store = File.createTempFile("standin", ".p12");
    store.delete();
    char[] password = "standin".toCharArray();
    try {
      Process keytool = new ProcessBuilder(
          new File(System.getProperty("java.home"), "bin" + File.separator + "keytool").getPath(),
          "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-validity", "30", "-dname", "CN=localhost",
          "-ext", "SAN=ip:" + InetAddress.getLoopbackAddress().getHostAddress() + ",dns:localhost",
          "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin")
          .redirectErrorStream(true).start();
      keytool.getOutputStream().close(); // nothing to answer: a prompt fails instead of waiting
      String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (keytool.waitFor() != 0) {
        throw new IOException("keytool: " + output);
      }
      KeyStore keys = KeyStore.getInstance(store, password);
      KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagers.init(keys, password);
      SSLContext serverTls = SSLContext.getInstance("TLS");
      serverTls.init(keyManagers.getKeyManagers(), null, null);

      TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagers.init(keys);
      SSLContext clientTls = SSLContext.getInstance("TLS");
      clientTls.init(null, trustManagers.getTrustManagers(), null);
      sServerTls = serverTls;
      sClientTls = clientTls.getSocketFactory();
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new IOException(e);
    } finally {
      store.delete();
    }
  }
}
