/*
 * Tests the video preloader service and its cache. A preload fetches a whole video into a
 * directory under the SDK root, and isFullyCached reports it. An off switch or a blank URL
 * prevents any preload. The switch is set through the switch config manager's cache, and the
 * static preloadThreads map is reached by reflection so tests can empty it and check that no
 * preload thread was started.
 */
package com.kwai.network.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.standin.StandInAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class VideoPreloadTest {
  private StandInAdServer server;
  private Context context;
  private String base;

  @Before
  public void setUp() throws Exception {
    KwaiAdSDK.registerServices(RuntimeEnvironment.getApplication());
    context = ServiceManager.getContext();
    // The switch cache is emptied so each test starts with no switch items set; tearDown empties
    // it again.
    AllianceSwitchConfigManager.INSTANCE.getSwitchItemCache().clear();
    // Other tests' preloads (the interstitial loads) stay in the map.
    preloadThreads().clear();
    server = new StandInAdServer().start();
    HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
    base = server.baseUrl();
  }

  @After
  public void tearDown() {
    AllianceSwitchConfigManager.INSTANCE.getSwitchItemCache().clear();
    server.stop();
  }

  @Test
  public void preloaderServiceCachesWholeVideoUnderSdkRoot() throws Exception {
    String url = base + "/video/tag1.mp4";
    // The preload runs in the background, so the loop below polls every 50 ms for up to 10
    // seconds.
    ServiceManager.get(VideoPreloader.class).preload(ServiceManager.getContext(), url, 0L);
    boolean cached = false;
    for (long end = System.currentTimeMillis() + 10_000; !cached && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      cached = VideoPreloadCache.INSTANCE.isFullyCached(context, url);
    }
    assertTrue(cached);
    // Exactly one video request reached the server for this preload.
    assertEquals(1, server.await(StandInAdServer.VIDEO_PATH, 1, 5000).size());
    File dir = ServiceProvider.getVideoCacheDir(context);
    // The cache directory is a direct child of the SDK root path.
    assertEquals(new File(CommonUtils.sdkRootPath), dir.getParentFile());
    assertTrue(dir.list().length > 0);

    assertFalse(VideoPreloadCache.INSTANCE.isFullyCached(context, base + "/video/never.mp4"));
    setPreloadSwitch(false);
    // With the switch off, isFullyCached reports false even for the video just cached, so the
    // check depends on the switch as well as on the files.
    assertFalse(VideoPreloadCache.INSTANCE.isFullyCached(context, url));
  }

  @Test
  public void switchOffOrBlankUrlStartsNoPreload() throws Exception {
    VideoPreloader preloader = ServiceManager.get(VideoPreloader.class);
    setPreloadSwitch(false);
    // With the switch off, no preload starts even for a valid URL.
    preloader.preload(context, base + "/video/off.mp4", 0L);
    setPreloadSwitch(true);
    // With the switch back on, a space-only URL and a null URL must also start nothing.
    preloader.preload(context, " ", 0L);
    preloader.preload(context, null, 0L);
    // An empty map shows that none of the three calls started a preload thread.
    assertTrue(preloadThreads().isEmpty());
  }

  /** Sets the switch as a refresh does: into the switch items the SDK's SwitchProvider reads. */
  private static void setPreloadSwitch(boolean on) {
    // A one-item list under the preload key is stored by updateCacheMap in the same cache that
    // setUp and tearDown empty.
    AllianceSwitchModel.SwitchItemModel item = new AllianceSwitchModel.SwitchItemModel();
    item.key = SwitchKeys.SWITCH_ENABLE_VIDEO_PRELOAD;
    item.value = on;
    AllianceSwitchModel.SwitchItemWrap wrap = new AllianceSwitchModel.SwitchItemWrap();
    wrap.values = Collections.singletonList(item);
    AllianceSwitchConfigManager.INSTANCE.updateCacheMap(wrap);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Thread> preloadThreads() throws Exception {
    // get(null) reads the field statically, so preloadThreads must stay a static field of that
    // name. Renaming it breaks these tests at run time, not at compile time.
    Field field = VideoPreloadCache.class.getDeclaredField("preloadThreads");
    field.setAccessible(true);
    return (Map<String, Thread>) field.get(null);
  }
}
