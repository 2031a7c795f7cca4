/*
 * Shows one InfoGroup, passed in as an intent extra: a title, a text and a vertical list of its
 * items. createIntent stores the item under EXTRA_INFO_GROUP. hasRequiredExtras checks for that
 * extra, and createViewModel reads the same extra to build InfoGroupViewModel. bindViews lays the
 * screen out differently on tablets and phones. Tablets get a close icon and a pinned toolbar.
 * Phones get a back arrow and system-inset padding. bindViews then attaches the view model's
 * adapter to the RecyclerView.
 */
package com.teldevo.ui.screens.details.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.InfogroupActivityBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.teldevo.data.models.details.InfoGroup;

import base.BaseActivity;
import base.BaseViewModel;

import design.DrawableIds;

import layout.ViewInsets;

import device.DeviceConfig;

import app.LayoutIds;

import insets.SystemInsets;

public class InfoGroupActivity extends BaseActivity {

    private static final String EXTRA_INFO_GROUP = "extra_info_group";

    public static Intent createIntent(Context context, InfoGroup item) {
        final Intent i = new Intent(context, InfoGroupActivity.class);
        i.putExtra(EXTRA_INFO_GROUP, item);

        return i;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.infogroup_activity;
    }

    @Override
    protected boolean hasRequiredExtras(Bundle savedInstanceState) {
        return getIntent().getParcelableExtra(EXTRA_INFO_GROUP) != null;
    }

    @Override
    protected InfoGroupViewModel createViewModel(Bundle savedInstanceState) {
        return new InfoGroupViewModel(tracker, (InfoGroup) getIntent().getParcelableExtra(EXTRA_INFO_GROUP));
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding, BaseViewModel viewModel) {
        bindViews((InfogroupActivityBinding) binding, (InfoGroupViewModel) viewModel);
    }

    protected void bindViews(InfogroupActivityBinding binding, InfoGroupViewModel viewModel) {
        // Inset padding is only applied on phones. On tablets the toolbar and content keep their
        // layout padding.
        if (!DeviceConfig.INSTANCE.isTablet()) {
            SystemInsets.observe(
                binding.getRoot(),
                (topInset, bottomInset) -> applyInsets(binding, topInset, bottomInset)
            );
        }
        setupToolbar(
            binding.toolbar,
            true,
            true,
            false,
            DeviceConfig.INSTANCE.isTablet() ? DrawableIds.ic_close_24dp : DrawableIds.ic_arrow_left_light_24dp
        );

        // Scroll flags exist only on AppBarLayout.LayoutParams, hence the instanceof check.
        // Setting them to 0 keeps the toolbar fixed instead of scrolling away with the content.
        if (DeviceConfig.INSTANCE.isTablet() && binding.toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams())
                    .setScrollFlags(0);
        }

        // Adds no fixed extra spacing and multiplies line height by 1.2, so a 20px line becomes
        // 24px.
        binding.text.setLineSpacing(0f, 1.2f);

        binding.recyclerView.setAdapter(viewModel.adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * The toolbar takes the top inset so it clears the status bar. The content takes the bottom
     * inset so it clears the navigation bar.
     */
    private static void applyInsets(InfogroupActivityBinding binding, int topSystemInset, int bottomSystemInset) {
        ViewInsets.applyTopInset(binding.toolbar, topSystemInset);
        ViewInsets.applyBottomInset(binding.content, bottomSystemInset);
    }
}
