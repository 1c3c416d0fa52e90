// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), served by no registry.
package com.qonversion.android.sdk.dto

enum class QEnvironment { Sandbox, Production }
