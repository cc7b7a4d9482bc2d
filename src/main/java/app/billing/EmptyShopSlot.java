/*
 * An empty public class with no fields, methods or behaviour.
 */
package app.billing;

@SuppressWarnings({"EmptyClass", "unused"})
public class EmptyShopSlot {

}
