/*
 * Stand-in for de.ixravan.util.android.BufferObject (the OEWA tracker's helper library, not served by any
 * registry): one buffered hit, its parameters and the time it was buffered (s), as SpringTracker and
 * FlushTask use it.
 */
package de.ixravan.util.android;

import java.io.Serializable;

public class BufferObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Object object;
    public final long createTime;

    public BufferObject(Object object, long createTime) {
        this.object = object;
        this.createTime = createTime;
    }
}
