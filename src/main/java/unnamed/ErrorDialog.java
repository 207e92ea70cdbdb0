package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * An error alert with a message and additional text.
 */
public class ErrorDialog extends Dialog
{
    public ErrorDialog(final String title, final String message, final String additional)
    {
        // The additional text goes on its own line below the message.
        super(title, message + "\n" + additional, AlertType.ERROR);
    }
}
