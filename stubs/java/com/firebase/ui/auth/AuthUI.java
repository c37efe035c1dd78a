// Stand-in for FirebaseUI Auth (a sign-in service): only the provider configuration types the app
// builds; it signs no one in.
package com.firebase.ui.auth;

public class AuthUI {

    private AuthUI() {
    }

    /** One sign-in provider's configuration. */
    public static class IdpConfig {

        private IdpConfig() {
        }

        /** Builds the configuration for Google sign-in. */
        public static class GoogleBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
