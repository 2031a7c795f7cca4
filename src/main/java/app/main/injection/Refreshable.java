/*
 * A one-method callback for anything that can be asked to refresh.
 */
package app.main.injection;

public interface Refreshable {
    void refresh();
}
