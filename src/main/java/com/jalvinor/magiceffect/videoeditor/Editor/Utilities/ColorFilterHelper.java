/*
 * Builds an Android ColorMatrixColorFilter from four integer adjustments. createFilter starts from
 * an identity ColorMatrix and runs it through the hue, contrast, brightness and saturation steps
 * in that order. Each step clamps its input and does nothing when the result is zero. Otherwise it
 * post-concatenates its own matrix, so colours pass through the steps in that same order, on
 * channel values from 0 to 255.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterHelper {
    /**
     * Lookup table for positive contrast, indexed by the clamped contrast 0 to 100. Its 101
     * entries rise from 0.0, through 1.0 at index 50, to 10 at index 100.
     */
    private static double[] contrastSteps = 
		new double[] {	0.0, 0.01, 0.02, 0.04, 0.05, 
						0.06, 0.07, 0.08, 0.10, 0.11,
						0.12, 0.14, 0.15, 0.16, 0.17,
						0.18, 0.20, 0.21, 0.22, 0.24,
						0.25, 0.27, 0.28, 0.30, 0.32, 
						0.34, 0.36, 0.38, 0.40, 0.42,
						0.44, 0.46, 0.48, 0.50, 0.53,
						0.56, 0.59, 0.62, 0.65, 0.68,
						0.71, 0.74, 0.77, 0.80, 0.83,
						0.86, 0.89, 0.92, 0.95, 0.98,
						1.0, 1.06, 1.12,
						1.18, 1.24, 1.30,
						1.36, 1.42, 1.48,
						1.54, 1.60, 1.66,
						1.72, 1.78, 1.84,
						1.90, 1.96, 2.0, 2.12,
                        2.25, 2.37, 2.50, 2.62, 2.75,
                        2.87, 3.0, 3.2, 3.4, 3.6, 3.8,
                        4.0, 4.3, 4.7, 4.9, 5.0, 5.5,
                        6, 6.5, 6.8, 7, 7.3,
                        7.5, 7.8, 8, 8.4, 8.7,
                        9, 9.4, 9.6, 9.8, 10
                      };
    
    /**
     * Adds the clamped brightness (-100..100) to the red, green and blue offsets and leaves alpha
     * alone. For example, 150 is clamped to 100, so every colour channel gains 100.
     */
    public static void applyBrightness(ColorMatrix matrix, float brightness) {
    	if (clamp(brightness, 100) != 0) {
    		ColorMatrix brightnessMatrix = new ColorMatrix(
	    		new float[] {1,0,0,0, clamp(brightness, 100), 
	    					 0,1,0,0, clamp(brightness, 100), 
	    					 0,0,1,0, clamp(brightness, 100), 
	    					 0,0,0,1,0, 
	    					 0,0,0,0,1});
    		matrix.postConcat(brightnessMatrix);
    	}
    }
    
    public static void applyHue(ColorMatrix matrix, float hue) {
    	// Clamps to -180..180 degrees and converts to radians, so 90 becomes pi/2.
    	hue = clamp(hue, 180) / 180 * (float)Math.PI;
    	
    	if (hue != 0) {
    		float cosVal = (float)Math.cos(hue);
    		float sinVal = (float)Math.sin(hue);
    		// The hue matrix is built around these luminance weights. With a hue of 0 (cos 1, sin
    		// 0) it reduces to identity, which is why that case is skipped.
    		float lumR = 0.213f;
    		float lumG = 0.715f;
    		float lumB = 0.072f;
    		
    		ColorMatrix mat = new ColorMatrix(new float[] { 
                lumR + (cosVal * (1 - lumR)) + (sinVal * -(lumR)), 
                (lumG + (cosVal * -(lumG))) + (sinVal * -(lumG)), 
                (lumB + (cosVal * -(lumB))) + (sinVal * (1 - lumB)), 0, 0, 
                (lumR + (cosVal * -(lumR))) + (sinVal * 0.143f), 
                (lumG + (cosVal * (1 - lumG))) + (sinVal * 0.14f), 
                (lumB + (cosVal * -(lumB))) + (sinVal * -0.283f), 0, 0, 
                lumR + (cosVal * -(lumR)) + sinVal * -(1 - lumR), 
                (lumG + (cosVal * -(lumG))) + (sinVal * lumG), 
                (lumB + (cosVal * (1 - lumB))) + (sinVal * lumB), 0, 0, 0, 
                0, 0, 1, 0, 0, 0, 0, 0, 1});
            
    		matrix.postConcat(mat);
    	}
    }
    
    public static void applySaturation(ColorMatrix matrix, float saturation) {
    	saturation = clamp(saturation, 100);        
        int direction = 0;
        if (saturation > 0)
            direction = 1;
        else if (saturation == 0)
            direction = 0;
        else
            direction = -1;

        if (direction != 0) {
            float finalSaturation = 0;
            // Positive values are tripled, so -100..100 maps to a scalarFactor from 0 to 4. For
            // example, -100 gives 0 (every row becomes the grey weights) and 50 gives 150, then
            // 2.5.
            if (direction > 0)
                finalSaturation = saturation * 3f;
            else
                finalSaturation = saturation;

            float scalarFactor = (finalSaturation / 100f) + 1;
            float ar = 1 - scalarFactor;
            // The three weights sum to 1 - scalarFactor, and scalarFactor on the diagonal brings
            // each row back to 1, so grey pixels keep their value. For a factor of 2.5 the red row
            // is 2.0371, -0.9141, -0.123.
            float lumR = 0.3086f * ar;
            float lumG = 0.6094f * ar;
            float lumB = 0.082f * ar;
             
            ColorMatrix mat = new ColorMatrix(new float[] { 
                    (lumR + scalarFactor), 
                    lumG, 
                    lumB, 0, 0, 
                    lumR, 
                    lumG + scalarFactor, 
                    lumB, 0, 0, 
                    lumR, 
                    lumG, 
                    lumB + scalarFactor, 0, 0, 0, 0, 0, 
                    1, 0, 0, 0, 0, 0, 1});
                                   
            matrix.postConcat(mat);
        }
    }
    
    
    public static void applyContrast(ColorMatrix m, int contrast) {
    	contrast = (int)clamp(contrast, 100);
          
        if (contrast != 0) {
            // Negative contrast maps linearly from 0 at -100 up toward 127. Positive contrast
            // looks up contrastSteps and becomes 127 * (1 + step), so 50 gives 254.
            float finalContrastValue = 0f;
            if (contrast < 0)
                finalContrastValue = (((contrast) / 100.0f) * 127) + 127;
            else {
                if (contrast % 1 == 0) {
                    finalContrastValue = (float)contrastSteps[contrast];
                } else {   
                    float fraction = (contrast % 1);            
                    finalContrastValue = (float) (contrastSteps[contrast + 1] * (fraction) + (contrastSteps[contrast] * (1 - fraction)));
                }

                finalContrastValue = finalContrastValue * 127f + 127;
            }
             
             
            // For contrast 50, scale is 2 and translate is -63.5. For -50 they are 0.5 and 31.75.
            // For -100, scale is 0 and every channel becomes 63.5.
            float scale = finalContrastValue / 127f;
            float translate = (127f - finalContrastValue) * 0.5f;

            ColorMatrix mat = new ColorMatrix(new float[] {
            		scale, 0, 0, 0, translate, 
                    0, scale, 0, 0, translate, 
                    0, 0, scale, 0, translate, 
                    0, 0, 0, 1, 0, 0, 0, 0, 0, 1});

            m.postConcat(mat);
        }
    }
        
    
    /**
     * Limits input to -range..range; for example clamp(250, 180) gives 180.
     */
    protected static float clamp(float input, float range) {
        return (float)(Math.min(range, Math.max(-range, input)));
    }

    
    public static ColorFilter createFilter(int brightness, int contrast, int saturation, int hue) {
    	    ColorMatrix cm = new ColorMatrix();
            
    	    ColorFilterHelper.applyHue(cm, hue);
            ColorFilterHelper.applyContrast(cm,contrast);
            ColorFilterHelper.applyBrightness(cm, brightness);
            ColorFilterHelper.applySaturation(cm,saturation);
            return new ColorMatrixColorFilter(cm);
    }
}
