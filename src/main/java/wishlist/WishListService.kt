package wishlist

import com.teldevo.data.user.WishList
import com.teldevo.shared.common.search.SearchParams

/**
 * The wish lists a screen works on, with the search (dates, guests) their offers are priced for:
 * the last search run, or the dates picked on the wish lists' map; none before either.
 */
class WishListService(val wishList: WishList) {
    var searchParams: SearchParams? = null
}
