package routefactory

import android.os.Parcelable

/** A route factory whose arguments are the Parcelable Args/Arguments class nested in it. */
interface RouteFactory : routing.RouteFactory<Parcelable>

/** A route factory for a route that hands a result back to the screen that asked for it. */
interface ResultRouteFactory : RouteFactory
