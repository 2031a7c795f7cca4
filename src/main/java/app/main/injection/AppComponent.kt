/*
 * Builds the services the app's screens take from a MainApplication and hands them to a
 * MultiWishListFragment through MainFragmentInjector. wishList and remoteConfig are read from the
 * application on every access. wishListService and offerSharing are built on first use and then
 * kept for the component's life. appComponent() reuses current only while isFor matches the
 * running instance and otherwise builds and stores a new component.
 */
package app.main.injection

import com.teldevo.MainApplication
import com.teldevo.data.user.WishList
import remoteconfig.RemoteConfig
import sharing.OfferSharing
import wishlist.WishListService

/** The app-wide services the main screen's fragments and the wish-list screens take, created once per application. */
class AppComponent(private val application: MainApplication) {
    val wishList: WishList get() = application.wishList
    val wishListService by lazy { WishListService(wishList) }
    val remoteConfig: RemoteConfig get() = application.remoteConfig
    val offerSharing by lazy { OfferSharing() }

    fun inject(fragment: MultiWishListFragment) {
        MainFragmentInjector.injectTracker(fragment, application.tracker)
        MainFragmentInjector.injectRouter(fragment, remoteConfig)
        MainFragmentInjector.injectUser(fragment, wishList)
        MainFragmentInjector.injectSettings(fragment, wishListService)
        MainFragmentInjector.injectNavigator(fragment, offerSharing)
    }

    /**
     * The check is by identity, so a new application instance never gets the old component's
     * lazily built services.
     */
    internal fun isFor(application: MainApplication) = this.application === application

    internal companion object {
        var current: AppComponent? = null
    }
}

/** The running application's component. */
fun MainApplication.Companion.appComponent(): AppComponent =
    AppComponent.current?.takeIf { it.isFor(instance) } ?: AppComponent(instance).also { AppComponent.current = it }
