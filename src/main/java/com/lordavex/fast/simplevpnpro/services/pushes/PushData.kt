package com.lordavex.fast.simplevpnpro.services.pushes

/**
 * Represents all the data required to configure and schedule a push notification.
 *
 * This data class encapsulates various properties needed to customize a push notification,
 * such as its content, navigation behavior, identification, and delivery timing.
 *
 * It also supports optional deep linking to a specific in-app destination by using
 * [activityDestinationId], which will navigate the user to a specific screen.
 *
 * @param pushTag A unique identifier for the push notification. It is used to `push` and manage the notification in the system
 *                (e.g., to cancel it later using WorkManager).
 *
 * @param title The title or heading of the notification. This is the main text shown at the top
 *              of the system notification bar when the push arrives.
 *
 * @param message The main text content of the notification.
 *
 * @param pushDelayMillis The delay in milliseconds before the notification is delivered.
 *                        After this delay, the notification will become visible on the device.
 *
 * @param activityDestinationId An optional destination ID used to open a specific screen when the user taps the notification.
 *                              This should correspond to a valid destination in your navigation graph (e.g., for Navigation Component).
 *                              If `null`, simply opens application.
 */
data class PushData(
    val pushTag: String,
    val title: String,
    val message: String,
    val pushDelayMillis: Long,
    val activityDestinationId: Int?
)
