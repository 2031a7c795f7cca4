/*
 * Static field injectors for MultiWishListFragment. Each method writes one dependency straight
 * into a field of the given fragment, so those fields must be reachable from this package. A
 * method's name does not tell which field it sets; the parameter type does. Each call must run
 * before the fragment reads that field.
 */
package app.main.injection;

import com.teldevo.data.user.WishList;

import config.RemoteConfig;

import sharing.OfferSharing;

import tracking.Tracker;

import wishlist.WishListService;

public abstract class MainFragmentInjector {

    public static void injectTracker(MultiWishListFragment obj, Tracker tracker) {
        obj.tracker = tracker;
    }

    public static void injectRouter(MultiWishListFragment obj, RemoteConfig remoteConfig) {
        obj.remoteConfig = remoteConfig;
    }

    public static void injectUser(MultiWishListFragment obj, WishList wishList) {
        obj.wishList = wishList;
    }

    public static void injectSettings(MultiWishListFragment obj, WishListService wishListService) {
        obj.wishListService = wishListService;
    }

    public static void injectNavigator(MultiWishListFragment obj, OfferSharing offerSharing) {
        obj.offerSharing = offerSharing;
    }
}
