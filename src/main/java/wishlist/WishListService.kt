package wishlist

import com.teldevo.data.user.WishList
import com.teldevo.shared.common.search.SearchParams

/**
 * The wish lists a screen works on, with the search (dates, guests) their offers are priced for;
 * no search is set until the user picks one.
 */
class WishListService(val wishList: WishList) {
    var searchParams: SearchParams? = null
}
