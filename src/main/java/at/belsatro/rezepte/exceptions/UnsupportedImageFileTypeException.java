/*
 * Checked exception for an image file type that is not supported.
 */
package at.belsatro.rezepte.exceptions;

public class UnsupportedImageFileTypeException extends Exception {
    public UnsupportedImageFileTypeException() {
        super();
    }

    public UnsupportedImageFileTypeException(String message) {
        super(message);
    }
}
