/*
 * Empty class; navigate declares a local class with this same name, which shadows it.
 */
package net.obviren.gamestation.utils;

public class ErrorLocationFallback {
}
