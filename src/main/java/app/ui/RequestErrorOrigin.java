/*
 * Empty class. RequestErrorListener reports its fully qualified name as the error's class name.
 */
package app.ui;

public class RequestErrorOrigin {
}
