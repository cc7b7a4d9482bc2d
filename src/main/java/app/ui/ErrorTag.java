package app.ui;

/**
 * Marker class whose name is used when logging an error.
 */
public class ErrorTag {
}
