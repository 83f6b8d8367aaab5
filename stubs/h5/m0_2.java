// Stand-in for the consent SDK's entry point (not served), under the name the code uses:
// a(context).b() gives the app's consent information.
package h5;

import android.content.Context;

public class m0_2 {
    private static final q0_2 information = new q0_2();

    public static m0_2 a(Context context) {
        return new m0_2();
    }

    public q0_2 b() {
        return information;
    }
}
