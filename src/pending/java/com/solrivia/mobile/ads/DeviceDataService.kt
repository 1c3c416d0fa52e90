package com.solrivia.mobile.ads

import unnamed.ScreenSize

/**
 * 设备与屏幕数据服务接口。
 */
interface DeviceDataService {
    /** 设备数据获取。 */
    suspend fun getDeviceData(): DeviceData

    /** 虚拟屏幕宽高。 */
    val screenVirtualWidthAndHeight: ScreenSize
}
