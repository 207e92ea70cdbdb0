package unnamed;

import javax.microedition.lcdui.AlertType;

import Main.MORANGE;

/**
 * Shows the version and the user's display name.
 */
public class InfoDialog extends Dialog
{
    public InfoDialog()
    {
        // Built once, so it shows the display name as it was at construction.
        super(Strings.get("Info"), Strings.get("Version") + " " + AppInfo.version + "\n" + MORANGE.instance.getDisplayName(), AlertType.INFO);
    }
}
