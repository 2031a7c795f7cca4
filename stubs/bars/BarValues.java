// Stands in for kotlinx-collections-immutable's ImmutableList under the renamed name `bars.BarValues`.
package bars;

/** The same immutable list as kotlinx.collections.immutable.ImmutableList, under this package's name. */
public interface BarValues<E> extends kotlinx.collections.immutable.ImmutableList<E> {
}
