package app.ui;

// Marker whose class name is reported when LoadingHider logs an error
public class LoadingHiderTag {
}
