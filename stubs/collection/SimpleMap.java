/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package collection;

import java.util.HashMap;

public class SimpleMap<K, V> extends HashMap<K, V> {}
