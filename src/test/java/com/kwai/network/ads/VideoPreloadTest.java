package com.kwai.network.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.media3.database.ExoDatabaseProvider;
import androidx.media3.datasource.cache.SimpleCache;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.KwaiAdSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VideoPreloadTest {
  private static final int VIDEO_SIZE = 300 * 1024;

  private final AtomicInteger served = new AtomicInteger();
  private HttpServer server;
  private Context context;
  private String base;

  @Before
  public void setUp() throws Exception {
    forgetPreloads(); // earlier tests' preloads too
    KwaiAdSDK.registerServices(RuntimeEnvironment.getApplication());
    context = ServiceManager.getContext();
    // Each video's bytes come from its path, sent whole with a Content-Length.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/video/", exchange -> {
      served.incrementAndGet();
      byte[] body = new byte[VIDEO_SIZE];
      int seed = exchange.getRequestURI().getPath().hashCode();
      for (int i = 0; i < body.length; i++) {
        body[i] = (byte) (seed + i * 31);
      }
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void tearDown() throws Exception {
    forgetPreloads();
    server.stop(0);
  }

  private static void forgetPreloads() throws Exception {
    for (Thread thread : preloadThreads().values()) {
      thread.join(10_000);
    }
    preloadThreads().clear();
    Field field = VideoPreloadCache.class.getDeclaredField("simpleCache");
    field.setAccessible(true);
    SimpleCache cache = (SimpleCache) field.get(null);
    if (cache != null) {
      ExoDatabaseProvider database = (ExoDatabaseProvider) read(read(cache, "fileIndex"), "databaseProvider");
      cache.release();
      database.close();
      field.set(null, null);
    }
    AllianceSwitchConfigManager.INSTANCE.getSwitchItemCache().clear();
  }

  @Test
  public void preloaderServiceCachesWholeVideoUnderSdkRoot() throws Exception {
    String url = base + "/video/tag1.mp4";
    ServiceManager.get(VideoPreloader.class).preload(ServiceManager.getContext(), url, 0L);
    boolean cached = false;
    for (long end = System.currentTimeMillis() + 10_000; !cached && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      cached = VideoPreloadCache.INSTANCE.isFullyCached(context, url);
    }
    assertTrue(cached);
    assertEquals(1, served.get());
    File dir = ServiceProvider.getVideoCacheDir(context);
    assertEquals(new File(CommonUtils.sdkRootPath), dir.getParentFile());
    assertTrue(dir.list().length > 0);

    assertFalse(VideoPreloadCache.INSTANCE.isFullyCached(context, base + "/video/never.mp4"));
    setPreloadSwitch(false);
    assertFalse(VideoPreloadCache.INSTANCE.isFullyCached(context, url));
  }

  @Test
  public void switchOffOrBlankUrlStartsNoPreload() throws Exception {
    VideoPreloader preloader = ServiceManager.get(VideoPreloader.class);
    setPreloadSwitch(false);
    preloader.preload(context, base + "/video/off.mp4", 0L);
    setPreloadSwitch(true);
    preloader.preload(context, " ", 0L);
    preloader.preload(context, null, 0L);
    assertTrue(preloadThreads().isEmpty());
    assertEquals(0, served.get());
    assertFalse(VideoPreloadCache.INSTANCE.isFullyCached(context, base + "/video/off.mp4"));
  }

  /** Sets the switch as a refresh does: into the switch items the SDK's SwitchProvider reads. */
  private static void setPreloadSwitch(boolean on) {
    AllianceSwitchModel.SwitchItemModel item = new AllianceSwitchModel.SwitchItemModel();
    item.key = SwitchKeys.SWITCH_ENABLE_VIDEO_PRELOAD;
    item.value = on;
    AllianceSwitchModel.SwitchItemWrap wrap = new AllianceSwitchModel.SwitchItemWrap();
    wrap.values = Collections.singletonList(item);
    AllianceSwitchConfigManager.INSTANCE.updateCacheMap(wrap);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Thread> preloadThreads() throws Exception {
    Field field = VideoPreloadCache.class.getDeclaredField("preloadThreads");
    field.setAccessible(true);
    return (Map<String, Thread>) field.get(null);
  }

  private static Object read(Object target, String name) throws Exception {
    Field field = target.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(target);
  }
}
