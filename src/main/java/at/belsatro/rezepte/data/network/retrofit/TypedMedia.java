/*
 * Wraps a content or file Uri as an OkHttp request body so its bytes can be uploaded. The
 * constructor gathers the MIME type, display name and byte length up front. writeTo later reopens
 * the Uri and streams it into the sink. The Context is held only weakly, so if it has been
 * collected by the time writeTo runs, the upload fails with an IOException.
 */
package at.belsatro.rezepte.data.network.retrofit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import at.belsatro.rezepte.utils.Utils;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class TypedMedia extends RequestBody {
    /**
     * Copy chunk of 4096 bytes. Each read returns at most this many bytes before they are written
     * to the sink.
     */
    private static final int BUFFER_SIZE = 1024 * 4;
    /**
     * Stays -1 when neither the cursor nor the file descriptor reports a size, which OkHttp treats
     * as an unknown content length.
     */
    private long mSize = -1;
    private String mDisplayName;
    private String mMimeType;
    private Uri mUri;
    private WeakReference<Context> mContextRef;

    public TypedMedia(Context context, Uri uri) {
        mContextRef = new WeakReference<>(context);
        mUri = uri;

        ContentResolver contentResolver = context.getContentResolver();

        // Any exception from getType is ignored, leaving the MIME type null so that contentType()
        // returns null.
        try {
            mMimeType = contentResolver.getType(uri);
        } catch (Exception e) {
        }

        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // Either index is -1 when the provider lacks that column, which is why both reads
            // below check for a non-negative index first.
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

            try {
                if (cursor.moveToFirst()) {
                    if (nameIndex >= 0) {
                        mDisplayName = cursor.getString(nameIndex);
                    }
                    // A provider may report SIZE as null, and getLong would then give 0, so an
                    // explicit null check keeps the -1 default instead.
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        mSize = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading a column throws.
                cursor.close();
            }
        } else {
            // With no cursor, the MIME type comes from the Uri's file extension, overwriting any
            // value getType returned, and the name becomes the last path segment.
            mMimeType = MimeTypeMap
                    .getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mUri.toString()));
            mDisplayName = mUri.getPathSegments().get(mUri.getPathSegments().size() - 1);
        }

        // A positive stat size wins over the cursor's SIZE column. For example, cursor 5000 and
        // stat 5120 give 5120, while a failed stat returning -1 keeps the 5000.
        long size = getStatSize(contentResolver, uri);
        if (size > 0) {
            mSize = size;
        }
    }

    /**
     * Opens the Uri read-only only to ask the descriptor for its size, then closes it. Any failure
     * is logged to Crashlytics and yields -1.
     */
    private long getStatSize(ContentResolver contentResolver, Uri uri) {
        long size = -1;

        try {
            ParcelFileDescriptor fd =
                    contentResolver.openFileDescriptor(uri, "r");
            if (fd != null) {
                size = fd.getStatSize();
                fd.close();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Null when the cursor had no row or no display-name column.
     */
    public String fileName() {
        return mDisplayName;
    }

    @Override
    public long contentLength() throws IOException {
        return mSize;
    }

    @Override
    public MediaType contentType() {
        return mMimeType != null ? MediaType.parse(mMimeType) : null;
    }

    /**
     * Returns null when Utils.getWeakRef yields no Context. writeTo turns that null into an
     * IOException.
     */
    private InputStream in() throws IOException {
        Context context = Utils.getWeakRef(mContextRef);
        return context != null ? context.getContentResolver().openInputStream(mUri) : null;
    }

    /**
     * Copies the content behind the uri into the sink.
     *
     * @throws IOException on read error
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh stream is opened on each call, so writeTo can be called more than once as long
        // as the Context survives.
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        InputStream is = in();
        if (is == null) {
            throw new IOException("Could not open InputStream for " + mUri);
        }

        // Any failure while copying, including a runtime exception, is rethrown as an IOException.
        // The stream is closed in every case.
        try {
            while ((count = is.read(buffer)) != -1) {
                sink.write(buffer, 0, count);
            }
        } catch (Exception e) {
            throw new IOException("Could not write InputStream to BufferedSink", e);
        } finally {
            is.close();
        }
    }
}
