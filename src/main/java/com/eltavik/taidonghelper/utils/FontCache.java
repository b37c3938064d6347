/*
 * Loads one of three bundled asset fonts by index 0-2 and keeps each one in a static SparseArray.
 * Repeated calls for the same index then reuse the stored Typeface instead of reading the asset
 * again.
 */
package com.eltavik.taidonghelper.utils;

import android.graphics.Typeface;
import android.util.SparseArray;

import com.eltavik.taidonghelper.App;

public class FontCache {
    private static SparseArray<Typeface> fontCache = new SparseArray<>(3);

    public static Typeface getTypeface(int fontType){
        Typeface typeface = fontCache.get(fontType);
        if (typeface == null) {
            switch (fontType) {
                case 0:
                    typeface = Typeface.createFromAsset(App.getInstance().getAssets(),
                            "Hannotate.ttf");
                    break;
                case 1:
                    typeface = Typeface.createFromAsset(App.getInstance().getAssets(),
                            "Avenir-Next.ttf");
                    break;
                case 2:
                    typeface = Typeface.createFromAsset(App.getInstance().getAssets(),
                            "Lantinghei.ttf");
                    break;
                default:
                    break;
            }
            // An index outside 0-2 stores and returns null. Later calls with that index run the
            // switch again and still get null.
            fontCache.put(fontType, typeface);
        }
        return typeface;
    }
}
