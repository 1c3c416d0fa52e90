/*
 * Exposes emulator-detection results: x86 CPU, suspicious build properties, and both combined.
 */
package com.lordavex.fast.simplevpnpro.core

interface HardwareInfo {
    val isX86: Boolean
    val isEmulatorByProps: Boolean
    val isRunningOnEmulator: Boolean
}
