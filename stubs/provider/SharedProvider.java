// Stand-in for Firebase Messaging's transport-factory provider; the app only reads the field.
package provider;

public final class SharedProvider {
}
