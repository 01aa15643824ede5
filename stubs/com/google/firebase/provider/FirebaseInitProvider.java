// Stand-in for Firebase's FirebaseInitProvider (a push service that can't be had here): at app start
// it makes the device's push token when there is none yet and tells the app's INSTANCE_ID_EVENT
// service, as a new token is announced.
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        FirebaseInstanceId.init(getContext());
        if (!FirebaseInstanceId.getInstance().hasToken()) {
            FirebaseInstanceId.getInstance().getToken();
            getContext().startService(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)
                    .setPackage(getContext().getPackageName()));
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
