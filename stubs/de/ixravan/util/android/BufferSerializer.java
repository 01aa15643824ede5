/*
 * Stand-in for de.ixravan.util.android.BufferSerializer (the OEWA tracker's helper library, not served by
 * any registry): writes and reads the entries of a PersistentBuffer to and from a file with Java
 * serialization.
 */
package de.ixravan.util.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BufferSerializer<T> {

    public void write(Collection<T> items, File file) throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(new ArrayList<>(items));
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> read(File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<T>) in.readObject();
        }
    }
}
