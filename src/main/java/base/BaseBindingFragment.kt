package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject
import lifecycle.ViewLifecycleEvent
import lifecycle.bindUntil
import kotlin.reflect.KClass

/**
 * Base of the fragments that stand for one page of a tabbed screen: it inflates the data-bound
 * layout set in onAttachContext, drives the view model attached there through the fragment's
 * lifecycle, and tells the page when it becomes visible or hidden.
 */
abstract class BaseBindingFragment<P : Any, VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    /** The kind of page this fragment shows. */
    abstract val pageClass: KClass<P>

    /** The page this fragment shows, once its host has assigned one. */
    var page: P? = null

    var viewModel: VM? = null
        private set

    @LayoutRes
    private var layoutRes: Int = 0

    private val lifecycleEvents = BehaviorSubject.create<ViewLifecycleEvent>()

    /** Builds what the fragment needs once it has a context: the layout and the view model. */
    protected abstract fun onAttachContext(context: Context)

    protected abstract fun onBindingCreated(binding: B)

    /** The page was shown (true) or hidden (false) in its host, which resumes only the page it shows; the view model sends the screen view on resume. */
    open fun onVisibilityChanged(active: Boolean) {}

    protected fun setLayoutRes(@LayoutRes res: Int) {
        layoutRes = res
    }

    protected fun attachViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    /** Ends a stream when this fragment reaches the given lifecycle event. */
    fun <T> bindUntilEvent(event: ViewLifecycleEvent): ObservableTransformer<T, T> = bindUntil(lifecycleEvents, event)

    /** Makes the toolbar the activity's action bar, with or without navigation, title and menu. */
    protected fun setupToolbar(toolbar: Toolbar, showNavigation: Boolean, showTitle: Boolean, hasMenu: Boolean) {
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showNavigation)
        activity.supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        setHasOptionsMenu(hasMenu)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleEvents.onNext(ViewLifecycleEvent.ATTACH)
        onAttachContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleEvents.onNext(ViewLifecycleEvent.CREATE)
        viewModel?.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: B = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(databinding.BR.viewModel, viewModel)
        lifecycleEvents.onNext(ViewLifecycleEvent.CREATE_VIEW)
        onBindingCreated(binding)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        lifecycleEvents.onNext(ViewLifecycleEvent.START)
        viewModel?.onStart()
    }

    override fun onResume() {
        super.onResume()
        lifecycleEvents.onNext(ViewLifecycleEvent.RESUME)
        viewModel?.onResume()
        onVisibilityChanged(true)
    }

    override fun onPause() {
        lifecycleEvents.onNext(ViewLifecycleEvent.PAUSE)
        viewModel?.onPause()
        onVisibilityChanged(false)
        super.onPause()
    }

    override fun onStop() {
        lifecycleEvents.onNext(ViewLifecycleEvent.STOP)
        viewModel?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleEvents.onNext(ViewLifecycleEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleEvents.onNext(ViewLifecycleEvent.DESTROY)
        viewModel?.onDestroy()
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleEvents.onNext(ViewLifecycleEvent.DETACH)
        super.onDetach()
    }
}
