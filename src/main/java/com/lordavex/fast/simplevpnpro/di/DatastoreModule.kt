/*
 * Exposes the preferences DataStore stored under the name "settings" as a singleton.
 */
package com.lordavex.fast.simplevpnpro.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The delegate keeps a single DataStore per process for this file, which DataStore needs in order
 * to avoid two instances writing the same file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@Module
class DatastoreModule {

    @Singleton
    @Provides
    fun providePreferencesDataStore(context: Context): DataStore<Preferences> {
        return context.dataStore
    }

}
