package route

import androidx.fragment.app.FragmentActivity

/**
 * A place the program can go: a screen, a sheet, a link or an action on the activity. View models
 * send routes as view events; the activity that receives one opens it on itself.
 */
fun interface Route {
    fun open(activity: FragmentActivity)
}
