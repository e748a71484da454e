// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Engines that share one Dart isolate group; named by the app's plugin binding only.
package io.flutter.embedding.engine;

public class FlutterEngineGroup {
}
