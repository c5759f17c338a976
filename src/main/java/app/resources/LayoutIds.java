/*
 * Exposes the layout resource ids as plain static int fields, read from the generated R class when
 * this class first loads.
 */
package app.resources;

import com.cyrerel.spider.R;

/**
 * Layout resource identifiers.
 */
public abstract class LayoutIds {
    public static int activityMain = R.layout.activity_main;
    public static int modeMenu = R.layout.mode_menu;
    public static int mainLayout = R.layout.main_layout;
    public static int game = R.layout.game;
}
