package app.ui;

// Marker used to look up the enclosing method name when LoadingHider logs an error
public class LoadingHiderMethod {
}
