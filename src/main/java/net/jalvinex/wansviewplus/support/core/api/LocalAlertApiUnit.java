/*
 * A package-private class that declares no fields or methods.
 */
package net.jalvinex.wansviewplus.support.core.api;

class LocalAlertApiUnit {
}
