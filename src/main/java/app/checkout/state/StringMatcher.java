/*
 * A one-method predicate that reports whether a given string matches.
 */
package app.checkout.state;

public interface StringMatcher {
    boolean matches(String str);
}
