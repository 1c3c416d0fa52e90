/*
 * Declares an empty abstract module for the repository with no members.
 */
package com.lordavex.logger.impl.model.di

internal abstract class LogEventsRepositoryModule
