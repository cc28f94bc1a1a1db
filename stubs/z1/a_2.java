// Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil.castToSuppLibClass: a proxy of the
// boundary interface over the provider's handler.
package z1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class a_2 {
    private a_2() {
    }

    public static Object d(Class iface, InvocationHandler handler) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, handler);
    }
}
