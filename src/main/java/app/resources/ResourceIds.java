/*
 * Holds a one-element array of attribute resource ids as a shared constant.
 */
package app.resources;

public final class ResourceIds {
   public static final int[] attrIds = new int[]{
      2130903523
   };
}
