package com.jalravex.fast.frame.fastlib.util.load

import com.jalravex.fast.frame.fastlib.retrofit.Api
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoadEntityTest {
    private fun pathOf(path: String) = ImageLoadEntity(RuntimeEnvironment.getApplication()).load(path).path

    @Test
    fun mediaAddressIsPrefixedOnlyToRelativePaths() {
        assertEquals(Api.BASE_MEDIA + "upload/2024/a.jpg", pathOf("upload/2024/a.jpg"))
        assertEquals("http://example.com/b.jpg", pathOf("http://example.com/b.jpg"))
        assertEquals("/storage/emulated/0/DCIM/c.jpg", pathOf("/storage/emulated/0/DCIM/c.jpg"))
    }
}
