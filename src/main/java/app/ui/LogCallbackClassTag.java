package app.ui;

// Marker used to look up the enclosing class name when LogCallback logs an error
public class LogCallbackClassTag {
}
