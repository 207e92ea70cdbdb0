package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import Main.MORANGE;

/**
 * An alert that stays until dismissed, then returns to the screen that was showing.
 */
public class Dialog extends Alert
{
    public Dialog(final String title, final String text, final AlertType type)
    {
        super(title, text, null, type);
        // FOREVER keeps the alert up until the user dismisses it instead of it timing out.
        setTimeout(FOREVER);
    }

    /**
     * Puts the dialog on the display.
     */
    public void show()
    {
        MORANGE.instance.display.setCurrent(this);
    }
}
