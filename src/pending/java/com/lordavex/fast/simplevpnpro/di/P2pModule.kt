/*
 * Dagger module that binds the P2pSettingsRepository interface to P2PSettingsRepositoryImp for
 * injection.
 */
package com.lordavex.fast.simplevpnpro.di

import p2p.P2pSettingsRepository

import com.lordavex.fast.simplevpnpro.services.P2PSettingsRepositoryImp

import dagger.Binds
import dagger.Module

@Module
interface P2pModule {
    @Binds
    fun bind(concreteImp: P2PSettingsRepositoryImp): P2pSettingsRepository
}
