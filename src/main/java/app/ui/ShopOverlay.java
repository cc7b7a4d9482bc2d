package app.ui;

/**
 * Marks the screens shown over the shop; ShopActivity re-enables the purchase buttons when back closes one.
 */
public interface ShopOverlay {
}
