package app.dorbelix;

import cn.torlador.idol.R;

/**
 * Style resources of the game SDK, by the names its code uses.
 */
public final class StyleIds {
    public static final int cmgamesdk_dialog = R.style.cmgamesdk_dialog;
}
