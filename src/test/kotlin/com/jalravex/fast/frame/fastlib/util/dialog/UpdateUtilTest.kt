/*
 * Sets the app's versionName to 1.2.3 through the shadow package manager, then checks which server
 * versions UpdateUtil.needUpdate reports as newer.
 */
package com.jalravex.fast.frame.fastlib.util.dialog

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateUtilTest {
    @Test
    fun needUpdateComparesTheServerVersionWithTheApps() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.3"

        // Parts are compared as numbers, not text: 10 beats 2 in the third part, although "10"
        // sorts before "2" as a string.
        assertTrue(UpdateUtil.needUpdate("1.2.10"))
        assertTrue(UpdateUtil.needUpdate("2.0.0"))
        assertFalse(UpdateUtil.needUpdate("1.2.3"))
        assertFalse(UpdateUtil.needUpdate("1.1.9"))
        assertFalse(UpdateUtil.needUpdate("0.9.9"))
        // a longer version number counts as newer, a shorter one as older
        assertTrue(UpdateUtil.needUpdate("1.2.3.1"))
        // The result is false even though 9 beats 1 in the first part.
        assertFalse(UpdateUtil.needUpdate("9.9"))
    }
}
