// Stand-in for AndroidX's NotificationCompat.BigTextStyle.
package p;

public final class m_2 {
    public CharSequence b;
}
