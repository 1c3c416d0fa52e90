package com.lordavex.fast.simplevpnpro.ui

import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class on [MainScreenRig]: the backend stand-in is started once for its tests and closed after them. */
abstract class MainScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun backendFirst() { MainScreenRig.startBackend() }
        @JvmStatic @AfterClass fun backendLast() { MainScreenRig.stopBackend() }
    }
}
