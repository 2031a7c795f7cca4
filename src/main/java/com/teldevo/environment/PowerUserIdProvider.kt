/*
 * Adapts a PowerUser into the PowerUserId platform value.
 */
package com.teldevo.environment

import android.os.Parcel
import com.teldevo.model.platform.PowerUserId
import poweruser.PowerUser

internal class PowerUserIdProvider(private val powerUser: PowerUser) : PowerUserId {

    /**
     * The id is read fresh on each call; a logged-out user yields null.
     */
    override fun getValue(): String? = if (powerUser.isLoggedIn) powerUser.id else null

    override fun describeContents(): Int = TODO("Not yet implemented")
    override fun writeToParcel(dest: Parcel, flags: Int) = TODO("Not yet implemented")
}
