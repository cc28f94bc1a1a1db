package app.obmefen.bridge;

import core.NoValue;

import functions.NoArgFunction;

/**
 * Does nothing; passed where a callback is required but no action is wanted.
 */
public final class NoOpTask implements NoArgFunction {
    @Override
    public final Object get() {
        return NoValue.INSTANCE;
    }
}
