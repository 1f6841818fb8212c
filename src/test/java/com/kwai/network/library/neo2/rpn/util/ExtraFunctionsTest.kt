/*
 * Exercises the URL helpers in ExtraFunctions through their call method, with the input as the
 * second argument, and checks KeyValuePair's value equality.
 */
package com.kwai.network.library.neo2.rpn.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtraFunctionsTest {
    @Test
    fun urlEncodeDecodeAndParse() {
        // A space encodes as a plus, and a null input encodes to an empty string.
        assertEquals("a+b%26c", ExtraFunctions.urlEncodeFunction.call(null, "a b&c", null))
        assertEquals("", ExtraFunctions.urlEncodeFunction.call(null, null, null))
        assertEquals("a b&c", ExtraFunctions.urlDecodeFunction.call(null, "a+b%26c", null))
        val url = ExtraFunctions.parseUrlFunction.call(null, "https://h.example:8080/p/q?a=1&a=2&b=x#top", null) as ExtraFunctions.Url
        // A repeated query key keeps its first value, so a maps to 1 and not 2.
        assertEquals(listOf("https", "h.example", 8080, "/p/q", mapOf("a" to "1", "b" to "x"), "top"),
            listOf(url.scheme, url.host, url.port, url.path, url.query, url.fragment))
        // With no port in the URL, port is 0.
        assertEquals(0, (ExtraFunctions.parseUrlFunction.call(null, "https://h.example/", null) as ExtraFunctions.Url).port)
        // A URL with no host and path gives null instead of a Url.
        assertNull(ExtraFunctions.parseUrlFunction.call(null, "mailto:x", null))
    }

    @Test
    fun keyValuePairsCompareByValue() {
        assertEquals(KeyValuePair("k", null), KeyValuePair("k", null))
        assertEquals(KeyValuePair("k", null).hashCode(), KeyValuePair("k", null).hashCode())
        // Key and value are compared in place, not as a set.
        assertNotEquals(KeyValuePair("k", "v"), KeyValuePair("v", "k"))
        assertEquals("k:v", KeyValuePair("k", "v").toString())
    }
}
