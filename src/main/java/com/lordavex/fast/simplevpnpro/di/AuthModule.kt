/*
 * Empty Dagger module that the root component installs; it contributes no bindings.
 */
package com.lordavex.fast.simplevpnpro.di

import dagger.Module

@Module
class AuthModule {
}
