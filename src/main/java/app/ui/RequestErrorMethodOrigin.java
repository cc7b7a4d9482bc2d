/*
 * Empty class. Within onErrorResponse, RequestErrorListener's local class of the same name shadows
 * it.
 */
package app.ui;

public class RequestErrorMethodOrigin {
}
