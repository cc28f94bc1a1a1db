// Stand-in for Kotlin's kotlin.jvm.functions.Function1.
package functions;

public interface OneArgFunction {
    Object sendPushToken(Object value);
}
