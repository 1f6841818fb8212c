/*
 * Keeps click records for an ad, timed relative to the first video frame and held in an LruCache
 * keyed by a running click counter. recordClick stores a new ClickInfo under the next counter
 * value, and updateLastClickInfo then fills in the view name and extra parameters of that latest
 * entry, so it has to follow the matching recordClick. onFirstFrameStarted sets the time base and
 * should run before clicks are recorded. The init block registers each ClickInfo field with
 * FieldRegistry, but only while ClickInfoRegistrar.registered is still false.
 */
package com.kwai.network.feature.reward.model

import com.kwai.network.ads.AdLogger
import com.kwai.network.ads.ClickDurationAccessor
import com.kwai.network.ads.ClickInfoRegistrar
import com.kwai.network.ads.ClickPositionRatioAccessor
import com.kwai.network.ads.ClickTimeAccessor
import com.kwai.network.ads.CommonUtils
import com.kwai.network.ads.ExtInfoAccessor
import com.kwai.network.ads.FieldRegistry
import com.kwai.network.ads.LruCache
import com.kwai.network.ads.PressureAccessor
import com.kwai.network.ads.SizeAccessor
import com.kwai.network.ads.ViewNameAccessor
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object UserAdDataCenter {

    /**
     * 点击广告的View的坐标
     */
    private var clickPosition: IntArray? = null

    /**
     * Keyed by the click counter value; built with 12 as its size argument.
     */
    private var clickInfoLruMap = LruCache<Int, ClickInfo>(12)

    /**
     * Incremented before each insert, so the first click is stored under key 1 and key 0 never
     * holds an entry.
     */
    private var clickCounter = 0

    /**
     * Zero until onFirstFrameStarted runs, so clicks recorded earlier get a clickTime equal to raw
     * wall-clock milliseconds.
     */
    private var firstFrameTime: Long = 0

    init {
        // The flag is set before the seven registrations, so the block does not register twice
        // while it stays true.
        if (!ClickInfoRegistrar.registered) {
            ClickInfoRegistrar.registered = true
            FieldRegistry.register(
                ClickInfo::class.java, "clickTime",
                ClickTimeAccessor.INSTANCE
            )
            FieldRegistry.register(
                ClickInfo::class.java, "viewName",
                ViewNameAccessor.INSTANCE
            )
            FieldRegistry.register(
                ClickInfo::class.java, "clickPositionRatio",
                ClickPositionRatioAccessor.INSTANCE
            )
            FieldRegistry.register(
                ClickInfo::class.java, "clickDurationMS",
                ClickDurationAccessor.INSTANCE
            )
            FieldRegistry.register(
                ClickInfo::class.java, "pressure",
                PressureAccessor.INSTANCE
            )
            FieldRegistry.register(
                ClickInfo::class.java, "size",
                SizeAccessor.INSTANCE
            )
            FieldRegistry.register(
                ClickInfo::class.java, "extInfo",
                ExtInfoAccessor.INSTANCE
            )
        }
    }

    @JvmStatic
    fun setClickPosition(x: Int, y: Int) {
        clickPosition = intArrayOf(x, y)
    }

    @JvmStatic
    fun onFirstFrameStarted(parameters: Map<String, String>) {
        AdLogger.log("UserAdDataCenter", "onFirstFrameStarted: $parameters")
        firstFrameTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun updateLastClickInfo(parameters: Map<String, String>) {
        val viewName = parameters["element"]
        AdLogger.log("UserAdDataCenter", "updateLastClickInfo: $viewName+$parameters")
        // Looks up the entry from the latest recordClick; if no click was recorded or that entry
        // is gone, both updates are skipped.
        val clickInfo = clickInfoLruMap.get(clickCounter)
        clickInfo?.viewName = viewName
        // extInfo holds every parameter, element included, serialized to a JSON string.
        clickInfo?.extInfo = CommonUtils.toJson(parameters).toString()
    }

    @JvmStatic
    fun recordClick(clickInfo: ClickInfo) {
        clickCounter++
        clickInfo.clickTime = System.currentTimeMillis() - firstFrameTime
        clickInfoLruMap.put(clickCounter, clickInfo)
    }

    @JvmStatic
    fun getClickInfos(): List<ClickInfo> {
        // toList copies the values, so later clicks do not change a list already returned.
        return clickInfoLruMap.values.toList()
    }

    @JvmStatic
    fun getValidClickInfos(): List<ClickInfo> {
        // Only clicks that got a non-null element from updateLastClickInfo pass this filter.
        return getClickInfos().filter { it.viewName != null }
    }

    class ClickInfo {
        // 点击事件发生的相对广告播放开始的时间
        var clickTime: Long = 0
        // 最后点击的View
        var viewName: String? = null

        // 点击的View的坐标 0 - 1 的比例
        var clickPositionRatio: DoubleArray? = null

        // 点击持续时间
        var clickDurationMS: Long = 0

        // 压力
        var pressure: Float = 0f

        // 接触面积
        var size: Float = 0f

        // 扩展参数
        var extInfo: String? = null

        override fun toString(): String {
            // Builds a JSON string by hand. String fields are quoted and escaped, and null fields
            // print as null.
            val sb = StringBuilder("{")
            sb.append("\"clickTime\":" + clickTime + ",")
            sb.append("\"viewName\":" + (if (viewName == null) "null" else JSONObject.quote(viewName)) + ",")
            // Entries are joined with commas and no spaces, so a ratio of 0.5 and 0.25 prints as
            // [0.5,0.25].
            sb.append(
                "\"clickPositionRatio\":" + (if (clickPositionRatio == null) {
                    "null"
                } else {
                    "[" + clickPositionRatio!!.joinToString(",") + "]"
                }) + ","
            )
            sb.append("\"clickDurationMS\":" + clickDurationMS + ",")
            sb.append("\"pressure\":" + pressure + ",")
            sb.append("\"size\":" + size + ",")
            sb.append("\"extInfo\":" + (if (extInfo == null) "null" else JSONObject.quote(extInfo)))
            sb.append("}")
            return sb.toString()
        }
    }
}
