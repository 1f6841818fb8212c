package com.kwai.network.library.base.constants

import com.kwai.network.ads.CommonUtils
import com.kwai.network.sdk.KwaiAdSDK
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        val root = CommonUtils.sdkRootPath
        val expected = File(if (CommonUtils.canUseExternalStorage()) app.getExternalFilesDir(null) else app.filesDir, "kwaiadsdk")
        assertEquals(expected.path, root)
        assertTrue(tag.startsWith(root + File.separator))
    }
}
