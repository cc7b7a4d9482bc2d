package app.ui;

// Marker whose class name is reported when ContentHideCallback logs an error
public class ContentHideClassTag {
}
