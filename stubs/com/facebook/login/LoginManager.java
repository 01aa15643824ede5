// Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt). A tap on the login
// button signs the user in at once, as a user who accepts Facebook's dialog would: the fragment gets
// an activity result carrying an access token made on the device and the asked permissions, and
// the CallbackManager it forwards the result to hands a LoginResult to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {

    static final int REQUEST_CODE_LOGIN = 0xface;
    static final String EXTRA_TOKEN = "com.facebook.login.token";
    static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE_LOGIN, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                callback.onError(new FacebookException("no access token"));
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN)),
                        new HashSet<>(data.getStringArrayListExtra(EXTRA_PERMISSIONS))));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        final Intent data = new Intent()
                .putExtra(EXTRA_TOKEN, "fb-" + UUID.randomUUID())
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        new Handler(Looper.getMainLooper()).post(
                () -> fragment.onActivityResult(REQUEST_CODE_LOGIN, Activity.RESULT_OK, data));
    }
}
