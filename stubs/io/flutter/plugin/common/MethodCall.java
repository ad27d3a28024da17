package io.flutter.plugin.common;

import java.util.Map;

/** Stand-in for the Flutter engine's method call: a method name and its map of arguments. */
public class MethodCall {

    public final String method;
    public final Map<String, Object> arguments;

    public MethodCall(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments == null ? null : (T) arguments.get(key);
    }
}
