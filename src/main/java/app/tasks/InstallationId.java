/*
 * Holds an installation id paired with an auth token as an immutable value, with equality, hashing
 * and text all built from both fields, so two instances holding the same pair compare equal and
 * hash alike.
 */
package app.tasks;

import runtime.NullChecks;

public final class InstallationId {
    public final String authToken;
    public final String installationId;

    /**
     * The first argument becomes installationId and the second authToken, which is the reverse of
     * the order the fields are declared in.
     */
    public InstallationId(String str, String str2) {
        this.installationId = str;
        this.authToken = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallationId)) {
            return false;
        }
        InstallationId installationId = (InstallationId) obj;
        if (!NullChecks.areEqual(this.installationId, installationId.installationId) || !NullChecks.areEqual(this.authToken, installationId.authToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.installationId;
        int i = 0;
        // Computes 31 * hash(installationId) + hash(authToken), where a null field counts as 0, so
        // an instance with both fields null hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.authToken;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "FirebaseInstallationId(fid=" + this.installationId + ", authToken=" + this.authToken + ")";
    }
}
