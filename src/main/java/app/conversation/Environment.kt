package app.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the deployment environment for the conversation session.
 *
 * This enum is used to specify whether the conversation session should connect to the production or sandbox
 * environment.
 */
@Parcelize
enum class Environment : Parcelable {
    /** Represents the sandbox environment. */
    SANDBOX,

    /** Represents the production environment. */
    PRODUCTION,
}
