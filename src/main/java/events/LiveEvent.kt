package events

import androidx.lifecycle.MutableLiveData

/** A value for the view to show once, such as a message; set it from the main thread. */
open class LiveEvent<T> : MutableLiveData<T>()
