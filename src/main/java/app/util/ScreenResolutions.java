/*
 * Maps a product id to a fixed pair of pixel dimensions.
 */
package app.util;

public abstract class ScreenResolutions {
    /**
     * Ids 0 to 15 each return a new two-element array in the order of the trailing comments, so 5
     * gives {240, 280}. Id 15 lists the larger number first, unlike ids 0 to 13. Any other id,
     * including negatives, returns null, so callers must check for null.
     */
    public static int[] getScreenResolution(int productId){
        if(productId == 0) {
            return new int[]{80, 160};
        }else if(productId == 1) {
            return new int[]{135, 240};
        } else if(productId == 2) {
            return new int[]{128, 160};//128 * 160
        } else if(productId == 3) {
            return new int[]{128, 128};//128 * 128
        } else if(productId == 4) {
            return new int[]{240, 240};//240 * 240
        } else if(productId == 5) {
            return new int[]{240, 280};//240 * 280
        } else if(productId ==6) {
            return new int[]{240, 286};//240 * 286
        } else if(productId ==7) {
            return new int[]{240, 288};//240 * 288
        } else if(productId ==8) {
            return new int[]{240, 292};//240 * 292
        } else if(productId ==9) {
            return new int[]{240, 283};//240*283
        } else if(productId ==10) {
            return new int[]{240, 284};//240 * 284
        } else if(productId ==11) {
            return new int[]{240, 297};//240 * 297
        } else if(productId ==12) {
            return new int[]{240, 296};//240 * 296
        } else if(productId ==13) {
            return new int[]{320, 385};//320 * 385
        } else if(productId ==14) {
            return new int[]{360, 360};//360 * 360
        } else if(productId ==15) {
            return new int[]{296, 240};//296 * 240
        }
        return null;
    }
}
