/*
 * Interface for items that expose a name string through getName.
 */
package tracking;

public interface NamedItem {
    String getName();
}
