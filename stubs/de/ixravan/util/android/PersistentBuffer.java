/*
 * Stand-in for de.ixravan.util.android.PersistentBuffer (the OEWA tracker's helper library, not served by
 * any registry): a first-in first-out buffer of at most capacity entries (the oldest is dropped when
 * full), kept in the file "buffer" of the given folder after each change and read back on creation.
 * peek() on an empty buffer throws NoSuchElementException, which FlushTask catches.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.File;
import java.util.LinkedList;

public class PersistentBuffer<T> {

    public final LinkedList<T> items = new LinkedList<>();
    private final int capacity;
    private final File file;
    private final BufferSerializer<T> serializer;

    public PersistentBuffer(int capacity, File folder, BufferSerializer<T> serializer) {
        this.capacity = capacity;
        this.file = new File(folder, "buffer");
        this.serializer = serializer;
        if (file.exists()) {
            try {
                items.addAll(serializer.read(file));
            } catch (Exception e) {
                Log.e("PersistentBuffer", "cannot read " + file, e);
            }
        }
    }

    public synchronized void add(T item) {
        items.addLast(item);
        while (items.size() > capacity) {
            items.removeFirst();
        }
        save();
    }

    public synchronized T peek() {
        return items.getFirst();
    }

    public synchronized boolean remove(T item) {
        boolean removed = items.remove(item);
        if (removed) {
            save();
        }
        return removed;
    }

    private void save() {
        try {
            serializer.write(items, file);
        } catch (Exception e) {
            Log.e("PersistentBuffer", "cannot write " + file, e);
        }
    }
}
