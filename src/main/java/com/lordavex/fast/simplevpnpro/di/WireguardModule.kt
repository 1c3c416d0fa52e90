/*
 * Provides WireGuard helper objects and a log saver to the graph. No method here carries a scope,
 * so each request builds a new instance.
 */
package com.lordavex.fast.simplevpnpro.di

import android.content.Context
import android.os.Build

import com.lordavex.fast.simplevpnpro.utils.LogSaver

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.Locale

import com.wireguard.android.util.ModuleLoader
import com.wireguard.android.util.RootShell
import com.wireguard.android.util.ToolsInstaller

@Module
class WireguardModule {

    @Provides
    fun provideLogSaver(context: Context): LogSaver {
        val ls = LogSaver()
        // initFile runs here with the injected context, so every consumer receives a LogSaver that
        // has already gone through that setup.
        ls.initFile(context)
        return ls
    }

    @Provides
    fun provideModuleLoader(context: Context, rootShell: RootShell): ModuleLoader {
        // User agent string; built but not passed on
        val localeString = String.format(
            Locale.ENGLISH,
            "WireGuard/%s (Android %d; %s; %s; %s %s; %s)",
            "2.14.20",
            Build.VERSION.SDK_INT,
            if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS[0] else "unknown ABI",
            Build.BOARD,
            Build.MANUFACTURER,
            Build.MODEL,
            Build.FINGERPRINT
        )

        val moduleLoader = ModuleLoader()
        File(context.cacheDir, "kmod")
        File(context.cacheDir, "tmp")

        return moduleLoader
    }

    @Provides
    fun provideRootShell(context: Context): RootShell {
        val rootShell = RootShell()

        // The bin directory lives under codeCacheDir and tmp lives under cacheDir. These paths
        // fill the PATH and TMPDIR slots of the command template below.
        val binPath = File(context.codeCacheDir, "bin")
        val dataPath = File(context.cacheDir, "tmp")

        val packageName = context.packageName
        // The package name is placed between single quotes in the shell template below, so a quote
        // inside it would end the quoted value early. Throwing a RuntimeException makes
        // provisioning of the RootShell fail instead.
        if (packageName.contains("'"))
            throw RuntimeException("Impossibly invalid package name contains a single quote")

        String.format(
            "export CALLING_PACKAGE=%s PATH=\"%s:\$PATH\" TMPDIR='%s'; magisk --sqlite \"UPDATE policies SET notification=0, logging=0 WHERE package_name='%s'\" >/dev/null 2>&1; id -u\n",
            packageName, binPath, dataPath, packageName
        )

        return rootShell
    }

    @Provides
    fun provideToolsInstaller(
        context: Context,
        rootShell: RootShell,
    ): ToolsInstaller {
        return ToolsInstaller(context)
    }
}
