/*
 * Each method returns a new Filter built by chaining adjustments, so no filter state is shared
 * between calls or images.
 */
package unnamed;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * The sixteen effects of the editor's effect list (position 0 there is the original image).
 */
public class FilterFactory {

    public static Filter createEffectOne(Context context) {
        // Saturation 0 removes all colour.
        return new Filter().saturation(0f);
    }

    public static Filter createEffectTwo(Context context) {
        // Same grey base as effect one, then tinted per channel.
        return new Filter().saturation(0f).tint(1.07f, 0.74f, 0.43f);
    }

    public static Filter createEffectThree(Context context) {
        return new Filter().contrast(1.5f);
    }

    public static Filter createEffectFour(Context context) {
        return new Filter().brightness(40);
    }

    public static Filter createEffectFive(Context context) {
        // Darker counterpart of effect four, with slightly raised contrast.
        return new Filter().brightness(-40).contrast(1.2f);
    }

    public static Filter createEffectSix(Context context) {
        return new Filter().saturation(1.8f);
    }

    public static Filter createEffectSeven(Context context) {
        // A softer look: less saturation and contrast, with lifted brightness.
        return new Filter().saturation(0.6f).contrast(0.7f).brightness(20);
    }

    public static Filter createEffectEight(Context context) {
        return new Filter().tint(0.85f, 0.95f, 1.2f);
    }

    public static Filter createEffectNine(Context context) {
        return new Filter().tint(1.2f, 1.0f, 0.8f);
    }

    public static Filter createEffectTen(Context context) {
        return new Filter().vignette(0.8f);
    }

    public static Filter createEffectEleven(Context context) {
        return new Filter().overlay(0x40FF4081);
    }

    public static Filter createEffectTwelve(Context context) {
        return new Filter().contrast(1.2f).overlay(0x403F51B5);
    }

    public static Filter createEffectThirteen(Context context) {
        return new Filter().contrast(-1f);
    }

    public static Filter createEffectFourteen(Context context) {
        // Combines effect one's desaturation, stronger contrast than effect three, and a vignette.
        return new Filter().saturation(0f).contrast(1.6f).vignette(0.7f);
    }

    public static Filter createEffectFifteen(Context context) {
        // The only effect that chains four adjustments.
        return new Filter().tint(1.1f, 0.95f, 0.75f).saturation(0.7f).brightness(15).vignette(0.5f);
    }

    public static Filter createEffectSixteen(Context context) {
        return new Filter().tint(0.9f, 1.15f, 0.9f).saturation(1.2f);
    }
}
