/*
 * Lets an object expose its current Environment through getState.
 */
package app.checkout.state;

public interface Stateful {
    Environment getState();
}
