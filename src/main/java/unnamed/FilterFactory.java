package unnamed;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.a;

/**
 * The sixteen effects of the editor's effect list (position 0 there is the original image).
 */
public class FilterFactory {

    public static a createEffectOne(Context context) {
        return new a().saturation(0f);
    }

    public static a createEffectTwo(Context context) {
        return new a().saturation(0f).tint(1.07f, 0.74f, 0.43f);
    }

    public static a createEffectThree(Context context) {
        return new a().contrast(1.5f);
    }

    public static a createEffectFour(Context context) {
        return new a().brightness(40);
    }

    public static a createEffectFive(Context context) {
        return new a().brightness(-40).contrast(1.2f);
    }

    public static a createEffectSix(Context context) {
        return new a().saturation(1.8f);
    }

    public static a createEffectSeven(Context context) {
        return new a().saturation(0.6f).contrast(0.7f).brightness(20);
    }

    public static a createEffectEight(Context context) {
        return new a().tint(0.85f, 0.95f, 1.2f);
    }

    public static a createEffectNine(Context context) {
        return new a().tint(1.2f, 1.0f, 0.8f);
    }

    public static a createEffectTen(Context context) {
        return new a().vignette(0.8f);
    }

    public static a createEffectEleven(Context context) {
        return new a().overlay(0x40FF4081);
    }

    public static a createEffectTwelve(Context context) {
        return new a().contrast(1.2f).overlay(0x403F51B5);
    }

    public static a createEffectThirteen(Context context) {
        return new a().contrast(-1f);
    }

    public static a createEffectFourteen(Context context) {
        return new a().saturation(0f).contrast(1.6f).vignette(0.7f);
    }

    public static a createEffectFifteen(Context context) {
        return new a().tint(1.1f, 0.95f, 0.75f).saturation(0.7f).brightness(15).vignette(0.5f);
    }

    public static a createEffectSixteen(Context context) {
        return new a().tint(0.9f, 1.15f, 0.9f).saturation(1.2f);
    }
}
