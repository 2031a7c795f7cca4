package consent

/** Gives the default status of each consent group's integrations. */
fun interface CheckoutState {
    fun defaultStatus(group: ConsentGroup): ConsentStatus

    companion object {
        /** Necessary integrations are granted; marketing ones stay denied until the user opts in. */
        val DEFAULT = CheckoutState { group ->
            if (group == ConsentGroup.NECESSARY) ConsentStatus.GRANTED else ConsentStatus.DENIED
        }
    }
}
