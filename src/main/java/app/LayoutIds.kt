package app

import com.teldevo.R

/** The layout ids the Java screens name their content by. */
object LayoutIds {
    @JvmField
    val booking_feedback_activity = R.layout.booking_feedback_activity

    @JvmField
    val infogroup_activity = R.layout.infogroup_activity
}
