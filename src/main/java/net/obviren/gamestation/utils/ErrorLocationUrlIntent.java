/*
 * Empty class whose name navigate logs as the location of URL-opening errors.
 */
package net.obviren.gamestation.utils;

public class ErrorLocationUrlIntent {
}
