// Stand-in for io.flutter.embedding.android.RenderMode (Flutter Android embedding, not published in any Maven registry): how Flutter draws into the screen.
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture
}
