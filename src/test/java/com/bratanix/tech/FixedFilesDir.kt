package com.bratanix.tech

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import java.io.File

/**
 * Robolectric's data folder ends in a random number, which may hold the "999" that Splash's path
 * check refuses; tests that start Splash get a fixed files folder instead.
 */
@Implements(className = "android.app.ContextImpl")
class FixedFilesDir : ShadowContextImpl() {
    @Implementation
    protected fun getFilesDir(): File = File(System.getProperty("java.io.tmpdir"), "rtstv-test/files").apply { mkdirs() }
}
