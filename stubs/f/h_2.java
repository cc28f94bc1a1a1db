// Stand-in for AndroidX AppCompatActivity's create listener: on create it takes back the state
// that the "androidx:appcompat" provider saved.
package f;

public final class h_2 implements Runnable {
    public final i_2 activity;

    public h_2(i_2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.d_2.c.consume("androidx:appcompat");
    }
}
