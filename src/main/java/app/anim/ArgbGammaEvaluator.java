/*
 * Interpolates between two packed ARGB colours for animations. Alpha is blended directly. Each
 * colour channel is scaled to 0–1, raised to the power 2.2, blended linearly by the fraction, then
 * raised to 1/2.2 and packed back into an int.
 */
package app.anim;

import android.animation.TypeEvaluator;

public final class ArgbGammaEvaluator implements TypeEvaluator {
    /**
     * One shared instance is enough because evaluate reads and writes no fields.
     */
    public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colours; any other type throws ClassCastException here.
        int startColor = (Integer) startValue;
        int endColor = (Integer) endValue;
        // Colour channels are interpolated in linear space (gamma 2.2), alpha is interpolated as is
        float startA = ((startColor >> 24) & 255) / 255.0f;
        float startR = (float) Math.pow(((startColor >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startColor >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        float endA = ((endColor >> 24) & 255) / 255.0f;
        float endR = (float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endColor & 255) / 255.0f, 2.2d);
        float alpha = (endA - startA) * fraction + startA;
        float red = (endR - startR) * fraction + startR;
        float green = (endG - startG) * fraction + startG;
        float blue = (endB - startB) * fraction + startB;
        // For example, halfway from black 0xFF000000 to white 0xFFFFFFFF, each channel blends to
        // 0.5 in linear space. Then 0.5^(1/2.2) ≈ 0.73, and 0.73 × 255 rounds to 186, which gives
        // 0xFFBABABA rather than the plain midpoint 0xFF808080.
        return Integer.valueOf(Math.round(((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f) | (Math.round(alpha * 255.0f) << 24) | (Math.round(((float) Math.pow(red, 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(((float) Math.pow(green, 0.45454545454545453d)) * 255.0f) << 8));
    }
}
