/*
 * Checks that the init crash tag path is debug/initCrashTag under the SDK root held by
 * CommonUtils, and that this root is a kwaiadsdk folder inside the app's files dir, which sits
 * inside its data dir.
 */
package com.kwai.network.library.base.constants

import com.kwai.network.ads.CommonUtils
import com.kwai.network.sdk.KwaiAdSDK
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CleanablePathsTest {
    @Test
    fun rootIsTheFilesDirKwaiadsdkHeldByCommonUtilsWithTheCrashTagUnderIt() {
        val app = RuntimeEnvironment.getApplication()
        KwaiAdSDK.registerServices(app)
        val tag = CleanablePaths.CACHE_PATH_INIT_CRASH_TAG
        // Resolved once a process, maybe in an earlier test's app folder: compare the folders under it.
        val root = File(CommonUtils.sdkRootPath)
        assertEquals(listOf(app.dataDir.name, app.filesDir.name, "kwaiadsdk"), listOf(root.parentFile!!.parentFile!!.name, root.parentFile!!.name, root.name))
        // The tag must be built from that same root, so the two paths match as strings.
        assertEquals(File(root, "debug/initCrashTag").path, tag)
    }
}
