/*
 * Shows a title and a description text on its own screen. createViewModel rebuilds the route Args
 * from the intent extras and builds DescriptionViewModel from them, and onBind lays out the
 * toolbar and text. Where that is done depends on device size: smaller devices pad the views for
 * system insets, large ones keep the toolbar fixed.
 */
package com.teldevo.ui.screens.details.screens

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import base.BaseViewModel
import bindings.ActivityDescriptionBinding
import com.google.android.material.appbar.AppBarLayout
import com.teldevo.ui.screens.details.routes.OpenDescriptionRoute
import device.DeviceInfo
import icons.BackIconProvider
import insets.InsetsHelper
import javax.inject.Inject
import resources.R
import viewmodel.DescriptionViewModel
import views.setBottom
import views.setTop

class DescriptionActivity : BaseActivity() {
    /**
     * The default instance stays in use until injection replaces it.
     */
    @Inject
    var backIconProvider: BackIconProvider = BackIconProvider()

    override fun onBind(binding: ViewDataBinding, viewModel: BaseViewModel) {
        // Both casts assume the binding comes from the layout given by getLayoutId and the view
        // model from createViewModel; either mismatch throws ClassCastException.
        bindContent(binding as ActivityDescriptionBinding, viewModel as DescriptionViewModel)
    }

    override fun getLayoutId() = R.layout.description_activity

    override fun createViewModel(bundle: Bundle?): DescriptionViewModel {
        // The !! throws if the activity was started without extras, so it should be opened through
        // OpenDescriptionRoute.
        val args = OpenDescriptionRoute.fromBundle(intent.extras!!)
        return DescriptionViewModel(tracker, args.trackingScreen, args.content, args.title)
    }

    protected fun bindContent(binding: ActivityDescriptionBinding, viewModel: DescriptionViewModel) {
        // On smaller devices, inset changes push the toolbar below the top inset and keep the
        // description above the bottom inset.
        if (!DeviceInfo.isLarge) {
            InsetsHelper.attach(binding.root, object : InsetsHelper.Callback {
                override fun onInsetsChanged(top: Int, bottom: Int) {
                    setTop(binding.toolbar, top)
                    setBottom(binding.description, bottom)
                }
            })
        } else {
            (binding.toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }

        setupToolbar(binding.toolbar, true, true, false, backIconProvider.provide())

        // No extra spacing is added, and each line takes 1.2 times its normal height.
        binding.description.setLineSpacing(0f, 1.2f)
    }
}
