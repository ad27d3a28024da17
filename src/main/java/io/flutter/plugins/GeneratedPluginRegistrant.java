/*
 * Gives a Flutter engine the one-tap login plugin, which the engine attaches as soon as it is
 * added.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

import com.alvenia.onekeylogin.OnekeyloginPlugin;

/**
 * Registers the app's Flutter plugins with the engine.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new OnekeyloginPlugin());
  }
}
