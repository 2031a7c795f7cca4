package support

import com.teldevo.shared.common.model.CustomerSupportInfo
import config.RemoteConfig
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The app's own customer support contact, read from the remote config ("customer_support_phone",
 * "customer_support_email", the email falling back to [defaultEmail]) on first use and after each
 * [clear].
 */
class CustomerSupport(
    private val remoteConfig: RemoteConfig,
    private val brandName: String,
    private val defaultEmail: String,
) {
    private val info = BehaviorSubject.create<CustomerSupportInfo>()

    fun getInfo(): CustomerSupportInfo = info.value ?: load()

    /** Emits the current contact and every reloaded one. */
    fun observeInfo(): Observable<CustomerSupportInfo> = Observable.defer {
        if (!info.hasValue()) load()
        info
    }

    /** Forgets the contact, so the next read takes the remote config's current values. */
    fun clear() {
        load()
    }

    private fun load(): CustomerSupportInfo =
        CustomerSupportInfo(
            providerName = brandName,
            phone = remoteConfig.getString("customer_support_phone", null),
            email = remoteConfig.getString("customer_support_email", defaultEmail),
        ).also(info::onNext)
}
