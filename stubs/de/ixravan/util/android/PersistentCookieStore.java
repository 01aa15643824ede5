/*
 * Stand-in for de.ixravan.util.android.PersistentCookieStore (the OEWA tracker's helper library, not
 * served by any registry): Apache HttpClient's cookie store that keeps its cookies in the file "cookies"
 * of the given folder after each change and reads them back on creation.
 */
package de.ixravan.util.android;

import android.util.Log;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

import java.io.File;
import java.util.Date;

public class PersistentCookieStore extends BasicCookieStore {
    private static final long serialVersionUID = 1L;

    private final File file;
    private final BufferSerializer<Cookie> serializer = new BufferSerializer<>();

    public PersistentCookieStore(File folder) {
        file = new File(folder, "cookies");
        if (file.exists()) {
            try {
                for (Cookie cookie : serializer.read(file)) {
                    super.addCookie(cookie);
                }
            } catch (Exception e) {
                Log.e("PersistentCookieStore", "cannot read " + file, e);
            }
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        super.addCookie(cookie);
        save();
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean cleared = super.clearExpired(date);
        if (cleared) {
            save();
        }
        return cleared;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        save();
    }

    private void save() {
        try {
            serializer.write(getCookies(), file);
        } catch (Exception e) {
            Log.e("PersistentCookieStore", "cannot write " + file, e);
        }
    }
}
