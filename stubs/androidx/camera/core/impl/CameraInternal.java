/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.impl;

public interface CameraInternal {}
