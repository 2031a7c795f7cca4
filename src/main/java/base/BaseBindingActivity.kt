/*
 * Narrows BaseActivity's untyped binding and view model to B and VM, so subclasses bind them
 * through bindViewModel with typed arguments.
 */
package base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/** A BaseActivity whose binding and view model have their own types. */
abstract class BaseBindingActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    protected abstract val layoutRes: Int

    @Suppress("UNCHECKED_CAST")
    override val binding: B
        get() = super.binding as B

    @Suppress("UNCHECKED_CAST")
    override val viewModel: VM
        get() = super.viewModel as VM

    override fun getLayoutId(): Int = layoutRes

    abstract override fun createViewModel(savedInstanceState: Bundle?): VM

    protected abstract fun bindViewModel(binding: B, viewModel: VM)

    /**
     * BaseActivity's onCreate calls this only when the binding and view model are both non-null,
     * right after setting the viewModel variable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindingCreated(binding: ViewDataBinding, viewModel: BaseViewModel) {
        bindViewModel(binding as B, viewModel as VM)
    }
}
