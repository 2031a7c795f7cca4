// Stands in for the Kotlin function type kotlin.jvm.functions.Function3 under its renamed package `functions`.
package functions;

/** A composable of one parameter in its compiled form: the parameter, the Composer and the changed flags. */
public interface ComposableFunction3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
