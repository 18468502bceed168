// Stand-in for AjLatexMath (not served by any registry): only the members this app calls; the served ru.noties jlatexmath-android does the work.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

import ru.noties.jlatexmath.JLatexMathAndroid;

public class AjLatexMath {
    public static void init(Context context) {
        JLatexMathAndroid.init(context);
    }
}
