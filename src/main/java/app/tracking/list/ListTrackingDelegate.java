/*
 * Declares how list screens report tracking. Each method pairs a Tracker and TrackingScreen with
 * the list's RecyclerView, an optional AppBarLayout, a ListItemSource that maps positions to
 * items, and Observable state streams. The nested ListTrackingDelegateDefaults fills in omitted
 * trackList arguments from a defaults bitmask before forwarding to the interface method.
 */
package app.tracking.list;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.teldevo.shared.common.tracking.TrackingScreen;

import io.reactivex.Observable;

import tracking.Tracker;

public interface ListTrackingDelegate {
    void trackList(Tracker tracker, TrackingScreen screen, RecyclerView recyclerView, ListItemSource itemSource, Observable primaryState, Observable secondaryState);

    void trackListWithAppBar(Tracker tracker,
                             TrackingScreen screen,
                             RecyclerView recyclerView,
                             AppBarLayout appBarLayout,
                             ListItemSource itemSource,
                             Observable primaryState,
                             String listName);

    void trackListWithAppBarDefault(Tracker tracker,
                                    TrackingScreen screen,
                                    RecyclerView recyclerView,
                                    AppBarLayout appBarLayout,
                                    ListItemSource itemSource,
                                    Observable primaryState);

    void trackListWithHeader(Tracker tracker, TrackingScreen screen, Observable primaryState, Observable secondaryState, String listName);

    abstract class ListTrackingDelegateDefaults {
        /**
         * Each set bit in defaults marks an argument the caller left out. For example, defaults 32
         * swaps in an empty secondaryState, while defaults 0 passes both streams through
         * unchanged.
         */
        public static void trackList(ListTrackingDelegate listTrackingDelegate, Tracker tracker, TrackingScreen screen, RecyclerView recyclerView, ListItemSource listItemSource, Observable primaryState, Observable secondaryState, int defaults, Object obj) {
            // A non-null obj marks a super call, which is refused before any argument is filled
            // in.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackList");
            }
            // Bit 32 marks the secondary state as omitted by the caller
            if ((defaults & 32) != 0) {
                // An empty Observable completes at once with no items, so the delegate receives no
                // secondary updates.
                secondaryState = Observable.empty();
            }
            listTrackingDelegate.trackList(tracker, screen, recyclerView, listItemSource, primaryState, secondaryState);
        }
    }
}
