/*
 * Ignores its Unit argument and returns a new AppNotificationSettingsScreen on every call.
 */
package app.notifications

import screens.ScreenFactory
import navigation.Destination

class AppNotificationSettingsScreenFactory : ScreenFactory<Unit> {
  override fun create(args: Unit): Destination {
    return AppNotificationSettingsScreen()
  }
}
