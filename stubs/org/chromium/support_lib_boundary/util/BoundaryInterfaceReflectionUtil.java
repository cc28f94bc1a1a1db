// Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil.castToSuppLibClass: a proxy of the
// boundary interface over the provider's handler.
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaceReflectionUtil {
    private BoundaryInterfaceReflectionUtil() {
    }

    public static Object castToSuppLibClass(Class iface, InvocationHandler handler) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, handler);
    }
}
