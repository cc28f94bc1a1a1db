/*
 * Forwards each result given to accept, unchanged and without a null check, to the function's
 * sendPushToken; one instance can serve any number of results.
 */
package adapters;

import functions.OneArgFunction;

import java.util.function.Consumer;

/**
 * Success listener that hands the task's result, the push token, to the function.
 */
public final class ListenerAdapter implements Consumer {
    public final int kind;
    public final OneArgFunction function;

    public ListenerAdapter(int kind, OneArgFunction function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object result) {
        function.sendPushToken(result);
    }
}
