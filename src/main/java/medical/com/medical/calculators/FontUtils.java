/*
 * Loads a font from the assets fonts folder and writes it into Android's static Typeface fields by
 * reflection, so text using those system typefaces draws with it. From API 21 replaceTypefaceField
 * stores a one-entry map of "sans-serif" to the font in the field the caller names; below API 21
 * it overwrites the four standard typeface constants directly.
 */
package medical.com.medical.calculators;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FontUtils {


    /**
     * Applies the font from the asset directory to the respective android typeface.
     * @param context
     * @param font
     * @param fileName
     */
    public static void applyFontFromAsset(Context context, String font, String fileName){
        final Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
      // From API 21 the font argument must name a Typeface field that can hold a
      // String-to-Typeface map, since that is what gets written there.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
          replaceTypefaceField(font, customFont);
      }
        else{
          replaceTypefaceField("MONOSPACE", customFont);
          replaceTypefaceField("DEFAULT", customFont);
          replaceTypefaceField("SERIF", customFont);
          replaceTypefaceField("SANS_SERIF", customFont);
      }
    }

    /**
     * Replace the typeface fields for the specified font using reflection.
     * @param ReplacedFont
     * @param customFont
     */
    protected static void replaceTypefaceField(String ReplacedFont, Typeface customFont){
        // The first branch covers API 21 and 22, the second every later level; both write the same
        // map, and reflection failures are only printed, leaving the field as it was.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 ){
            Map<String, Typeface> lollipopFontMap = new HashMap<String, Typeface>();
            lollipopFontMap.put("sans-serif", customFont);
            try {
                Field field = Typeface.class.getDeclaredField(ReplacedFont);
                field.setAccessible(true);
                field.set(null, lollipopFontMap);
            } catch (NoSuchFieldException  e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            Map<String, Typeface> lollipopFontMap = new HashMap<String, Typeface>();
            lollipopFontMap.put("sans-serif", customFont);
            try {
                Field field = Typeface.class.getDeclaredField(ReplacedFont);
                field.setAccessible(true);
                field.set(null, lollipopFontMap);
            } catch (NoSuchFieldException  e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        else {
            Log.d("Here", ReplacedFont);
            try {
                Field field = Typeface.class.getDeclaredField(ReplacedFont);
                field.setAccessible(true);
                // Field.set ignores its first argument for static fields, so passing the name
                // string here still writes the static constant.
                field.set(ReplacedFont, customFont);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
