package com.teldevo.ui.screens.details

import android.content.Intent
import android.net.Uri
import com.teldevo.shared.navigation.factory.OpenDetailsMapRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import route.Route
import routing.ROUTE_ARGS

/** Opens the details screen of the offer the arguments name. */
object DetailsRouteFactory : OpenDetailsRouteFactory {
    override fun create(args: OpenDetailsRouteFactory.Args): Route = Route { activity ->
        activity.startActivity(Intent(activity, DetailsActivity::class.java).putExtra(ROUTE_ARGS, args))
    }
}

/** Shows the offer's place in the device's maps app, labelled with its title. */
object DetailsMapRouteFactory : OpenDetailsMapRouteFactory {
    override fun create(args: OpenDetailsMapRouteFactory.Args): Route = Route { activity ->
        val point = "${args.location.lat},${args.location.lng}"
        val label = args.title?.let { "($it)" }.orEmpty()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$point?q=" + Uri.encode(point + label))))
    }
}
