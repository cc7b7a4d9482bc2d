package app.ui;

// Marker used to look up the enclosing method name when LogCallback logs an error
public class LogCallbackMethodTag {
}
