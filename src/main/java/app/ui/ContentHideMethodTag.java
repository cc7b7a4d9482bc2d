package app.ui;

// Marker used to look up the enclosing method name when ContentHideCallback logs an error
public class ContentHideMethodTag {
}
