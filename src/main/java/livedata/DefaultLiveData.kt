package livedata

import androidx.lifecycle.MutableLiveData

/** LiveData that always holds a value: it starts with the given one and never reads as null. */
open class DefaultLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}
