package app.obmefen.bridge;

import br.com.melnevex.obmefen.MainActivity;

import core.NoValue;

import functions.NoArgFunction;

import java.util.LinkedHashSet;

/**
 * Does nothing; passed where a callback is required but no action is wanted.
 */
public final class NoOpTask implements NoArgFunction {
    @Override
    public final Object get() {
        LinkedHashSet allowedHosts = MainActivity.allowedHosts;
        return NoValue.INSTANCE;
    }
}
