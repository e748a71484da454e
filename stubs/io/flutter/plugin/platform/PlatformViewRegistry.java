// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Registry of native views embedded in Flutter screens; named by the app's plugin
// binding only.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
}
