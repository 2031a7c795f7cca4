/*
 * Plugs Google Sign-In into the Play services Api framework: the options object the framework
 * passes as a plain Object is cast to GoogleSignInOptions, both to report implied scopes and to
 * build a SignInApiClient.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import auth.SignInApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import internal.ClientSettings;

import java.util.Collections;
import java.util.List;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        // With no options the implied scope list is empty rather than null; otherwise the list
        // comes from the options' u() result.
        return googleSignInOptions == null ? Collections.emptyList() : googleSignInOptions.u();
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of another type throws ClassCastException here, while null
        // passes through to SignInApiClient.
        return new SignInApiClient(context, looper, clientSettings, (GoogleSignInOptions) obj, connectionCallbacks, connectionFailedListener);
    }
}
