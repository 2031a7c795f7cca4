/*
 * Writes four dependencies onto a HelpActivity, with one static method per field. Each method is a
 * plain assignment with no null check. None of them reads or depends on another, so they can run
 * in any order.
 */
package app.help;

import core.LocalConfig;
import core.UserSession;

import com.teldevo.ui.screens.help.HelpActivity;

import shared.OpenCustomTabRouteFactory;

import config.RemoteConfig;

public abstract class HelpActivityInjector {
  public static void injectNavigator(HelpActivity instance, LocalConfig navigator) {
    instance.navigator = navigator;
  }

  public static void injectHelper(HelpActivity instance, UserSession helper) {
    instance.helper = helper;
  }

  public static void injectTracker(HelpActivity instance, OpenCustomTabRouteFactory tracker) {
    instance.tracker = tracker;
  }

  public static void injectRouter(HelpActivity instance, RemoteConfig router) {
    instance.router = router;
  }
}
