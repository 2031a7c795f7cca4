package device

/** The device's screen class under the name the Java screens take it by. */
object DeviceConfig {
    fun isTablet(): Boolean = DeviceInfo.isTablet()
}
