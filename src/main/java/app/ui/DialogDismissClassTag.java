package app.ui;

// Marker used to look up the enclosing class name when DialogDismissCallback logs an error
public class DialogDismissClassTag {
}
