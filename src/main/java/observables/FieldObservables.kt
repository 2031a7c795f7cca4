package observables

import androidx.databinding.Observable as BindingObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Observable

/**
 * Data-binding fields as Rx streams: the current value first, then every change, for as long as
 * the stream is subscribed. A field holding null emits nothing until it holds a value.
 */
object FieldObservables {
    @JvmStatic
    fun <T : Any> ofField(field: ObservableField<T>): Observable<T> = observe(field) { field.get() }

    @JvmStatic
    fun ofBoolean(field: ObservableBoolean): Observable<Boolean> = observe(field) { field.get() }

    @JvmStatic
    fun <T : Any> toObservable(field: ObservableField<T>): Observable<T> = ofField(field)

    @JvmStatic
    fun toObservable(field: ObservableBoolean): Observable<Boolean> = ofBoolean(field)

    private fun <T : Any> observe(field: BindingObservable, read: () -> T?): Observable<T> =
        Observable.create { emitter ->
            val callback = object : BindingObservable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: BindingObservable?, propertyId: Int) {
                    read()?.let { emitter.onNext(it) }
                }
            }
            field.addOnPropertyChangedCallback(callback)
            emitter.setCancellable { field.removeOnPropertyChangedCallback(callback) }
            read()?.let { emitter.onNext(it) }
        }
}

typealias ObservableFieldRx = FieldObservables

fun <T : Any> ObservableField<T>.toObservable(): Observable<T> = FieldObservables.ofField(this)

fun ObservableBoolean.toObservable(): Observable<Boolean> = FieldObservables.ofBoolean(this)
