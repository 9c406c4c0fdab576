// Stand-in for org.scilab.forge.jlatexmath.core.AjLatexMath (the Android build of JLaTeXMath, a renderer that is
// not served). init has nothing to prepare here: no fonts are loaded and nothing is rendered.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public final class AjLatexMath {

    private AjLatexMath() {
    }

    public static void init(Context ctx) {
    }
}
