// Stand-in for Play services' IObjectWrapper: an object handed across a remote call.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
