package environment

/** Layout classes by screen width: Compact below 600 dp, Regular from there. */
enum class DeviceClass { Compact, Regular }

/** The device's layout class, set once at start-up. */
object DeviceProfile {
    var deviceClass: DeviceClass = DeviceClass.Compact
        private set

    fun set(deviceClass: DeviceClass) {
        this.deviceClass = deviceClass
    }
}

/** The installation's id, set once at start-up. */
object IdStore {
    var installId: String? = null
        private set

    fun store(id: String) {
        installId = id
    }
}
