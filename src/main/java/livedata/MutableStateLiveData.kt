package livedata

import androidx.lifecycle.MutableLiveData

/** Writable state LiveData; it holds no value until the first setValue. */
open class MutableStateLiveData<T> : MutableLiveData<T>()
