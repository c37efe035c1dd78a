// Stand-in for Firebase App Check: the type of the provider factories that can be installed.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
