package app.ui;

/**
 * Marker class whose enclosing method name is used when logging an error.
 */
public class ErrorMethodTag {
}
