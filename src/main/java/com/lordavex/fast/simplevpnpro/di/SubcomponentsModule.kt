/*
 * Registers both activity subcomponents with the parent graph that installs this module, which
 * exposes their factories.
 */
package com.lordavex.fast.simplevpnpro.di

import dagger.Module

@Module(
    subcomponents = [
        MainActivityComponent::class,
        PrivacyComponent::class
    ]
)
class SubcomponentsModule
