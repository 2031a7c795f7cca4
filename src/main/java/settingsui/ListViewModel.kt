package settingsui

import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import base.BaseViewModel
import errors.ErrorCategory
import errors.ErrorReporter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import tracking.Tracker

/**
 * A settings list (currencies, languages): its items are loaded and mapped when the screen is
 * created, and a tap on one goes to onItemClick().
 */
abstract class ListViewModel(context: Context?, tracker: Tracker) : BaseViewModel(context, tracker) {

    val items = ObservableArrayList<ListItem>()

    /** Structured events on this list's screen. */
    val trackingScreen: ScreenTracker
        @JvmName("screenTracker") get() = ScreenTracker(tracker, getTrackingScreen())

    protected abstract fun createItemMapper(): Function<*, ListItem>

    protected abstract fun loadItems(): Single<out List<*>>

    abstract fun onItemClick(item: ListItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val mapper = createItemMapper() as Function<Any, ListItem>
        loadItems().map { list -> list.map { mapper.apply(it!!) } }
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ loaded ->
                items.clear()
                items.addAll(loaded)
            }, { ErrorReporter.report(it, ErrorCategory("settings")) })
    }
}
