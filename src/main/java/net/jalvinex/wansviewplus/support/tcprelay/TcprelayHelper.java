/*
 * Declares an empty public class with no fields or methods.
 */
package net.jalvinex.wansviewplus.support.tcprelay;

public class TcprelayHelper {
}
