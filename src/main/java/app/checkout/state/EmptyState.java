/*
 * Single shared LoadState for the empty case, passing null to LoadState.
 */
package app.checkout.state;

public final class EmptyState extends LoadState  {

  public static final EmptyState INSTANCE = new EmptyState();

  private EmptyState() {
    super(null);
  }
}
