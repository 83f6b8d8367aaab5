// Stand-in for the consent SDK's request parameters (not served), under the name the code uses;
// a_2 is its builder, a the "under the age of consent" tag (no consent is asked here, so nothing reads it).
package e6;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
        public boolean a;
    }
}
