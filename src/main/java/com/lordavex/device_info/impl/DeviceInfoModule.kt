/*
 * Declares an abstract binding that exposes DeviceInfoNoLog as the DeviceInfo interface.
 */
package com.lordavex.device_info.impl

import com.lordavex.device_info.api.DeviceInfo

abstract class DeviceInfoModule {

    abstract fun bindDeviceInfo(deviceInfoImp: DeviceInfoNoLog): DeviceInfo
}
