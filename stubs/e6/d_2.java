// Stand-in for the consent SDK's request parameters (not served), under the name the code uses;
// a_2 is its builder, a the "under the age of consent" tag.
package e6;

public class d_2 {
    public final boolean tagForUnderAgeOfConsent;

    public d_2(a_2 builder) {
        tagForUnderAgeOfConsent = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
