/*
 * Single shared LoadState for the idle case, passing null to LoadState.
 */
package app.checkout.state;

public final class IdleState extends LoadState {

  public static final IdleState INSTANCE = new IdleState();

  private IdleState() {
    super(null);
  }
}
