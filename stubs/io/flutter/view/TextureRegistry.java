// Stand-in for the Flutter engine (io.flutter:flutter_embedding), which can't be had here: no Dart
// code runs and nothing is rendered. Registry of textures Flutter draws; named by the app's plugin binding only.
package io.flutter.view;

public interface TextureRegistry {
}
