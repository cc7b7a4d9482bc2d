package app.ui;

// Marker used to look up the enclosing method name when DialogDismissCallback logs an error
public class DialogDismissMethodTag {
}
