/*
 * Copies an InfoGroup's title and text into observable fields for data binding. It also gives the
 * group's list to an InfoItemsAdapter, which the activity attaches to its RecyclerView. The fields
 * are filled once, in the constructor.
 */
package com.teldevo.ui.screens.details.screens;

import androidx.databinding.ObservableField;

import com.teldevo.data.models.details.InfoGroup;
import com.teldevo.shared.common.tracking.TrackingScreen;

import tracking.TrackedScreen;
import tracking.Tracker;

import adapters.InfoItemsAdapter;

import base.MainViewModel;

@TrackedScreen(TrackingScreen.OFFER_INFO_GROUP)
public class InfoGroupViewModel extends MainViewModel {

    public final ObservableField<String> title;
    public final ObservableField<String> text;
    public final InfoItemsAdapter adapter;

    public InfoGroupViewModel(Tracker tracker, InfoGroup item) {
        super(tracker);

        title = new ObservableField<>(item.getTitle());
        text = new ObservableField<>(item.getText());

        adapter = new InfoItemsAdapter();
        adapter.setItems(item.getList());
    }
}
