/*
 * Declares no methods, so implementing it only adds this type to a class.
 */
package com.elrifen.home.base;

public interface BaseMarker {
}
