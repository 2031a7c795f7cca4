package lifecycle;

/** The lifecycle steps of an activity or a view model bound to one. */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
