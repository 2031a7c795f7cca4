// Stands in for the Dagger runtime's dagger.internal.Preconditions under its renamed package `inject`.
package inject;

public final class Preconditions {
    private Preconditions() {
    }

    /** Hands on to dagger.internal.Preconditions.checkNotNull: throws if a provides method returned null. */
    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }
}
