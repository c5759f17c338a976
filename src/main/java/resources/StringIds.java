/*
 * Copies the generated R string ids for the dialog messages and button labels into static int
 * fields. Code and tests can then name them through this class; the fields are not final.
 */
package resources;

import com.cyrerel.spider.R;

/**
 * String resource identifiers of the dialogs.
 */
public abstract class StringIds {
    public static int dialogMessage = R.string.dialogMessage;
    public static int exitMessage = R.string.exitMessage;
    public static int hintMessage = R.string.hintMessage;
    public static int menuMessage = R.string.menuMessage;
    public static int menuNegativeLabel = R.string.menuNegativeLabel;
    public static int menuPositiveLabel = R.string.menuPositiveLabel;
    public static int negativeLabel = R.string.negativeLabel;
    public static int positiveLabel = R.string.positiveLabel;
    public static int restartMessage = R.string.restartMessage;
}
