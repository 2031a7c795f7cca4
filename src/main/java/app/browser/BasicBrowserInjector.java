/*
 * Sets dependencies on a BasicBrowserActivity, with one static method per field. Each method
 * assigns its argument straight to the field, without a null check and without touching any other
 * field, so the methods can be called in any order. Parameter names follow the field names rather
 * than the types: navigator receives a LocalConfig, router a RemoteConfig, tracker an
 * OpenCustomTabRouteFactory and helper a UserSession, so wiring must be matched by type.
 */
package app.browser;

import core.LocalConfig;
import core.Presenter;
import core.UserSession;

import links.LinkHandler;

import config.RemoteConfig;

import settings.Settings;

import com.teldevo.ui.screens.browser.basic.BasicBrowserActivity;

import shared.OpenCustomTabRouteFactory;

public abstract class BasicBrowserInjector {
  public static void injectLinkHandler(BasicBrowserActivity instance, LinkHandler linkHandler) {
    instance.linkHandler = linkHandler;
  }

  public static void injectNavigator(BasicBrowserActivity instance, LocalConfig navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(BasicBrowserActivity instance, OpenCustomTabRouteFactory tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(BasicBrowserActivity instance, Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(BasicBrowserActivity instance, RemoteConfig router) {
    instance.router = router;
  }

  public static void injectSettings(BasicBrowserActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectHelper(BasicBrowserActivity instance, UserSession helper) {
    instance.helper = helper;
  }
}
