/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.impl;

import x.b_2;

public class LiveDataObservable {
    public static Object a(LiveDataObservable observable, b_2.a_2 completer) {
        return "LiveDataObservable";
    }
}
