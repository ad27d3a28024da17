package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's messenger: a call sent on a channel goes to the handler set on
 * it (null unsets it); with none, it is answered notImplemented, as Dart sees a missing plugin.
 */
public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** The Dart side's way in. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // The handler runs on the caller's thread before send returns; Flutter's real
            // messenger passes encoded bytes and delivers the reply asynchronously.
            handler.onMethodCall(call, result);
        }
    }
}
