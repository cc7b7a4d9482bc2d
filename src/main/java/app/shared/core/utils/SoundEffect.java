/*
 * Exposes SoundEffects.buttonSound under the name CLICK, boxed as an Integer.
 */
package app.shared.core.utils;

import app.services.SoundEffects;

public class SoundEffect {
    public static final Integer CLICK = SoundEffects.buttonSound;
}
