package app.checkout.state

/** A step of loading: what has been loaded so far, if anything (EmptyState and IdleState hold nothing). */
abstract class LoadState(val value: Any?)
