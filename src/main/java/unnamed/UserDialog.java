/*
 * Shows the user name and password fields prefilled from the given values. Either command first
 * puts the host's current panel back. OK then starts a separate thread, which keeps the command
 * callback from waiting while settings are saved and the login runs. An empty name goes
 * unregistered; otherwise the qualified name and password are stored before logging in.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import Main.MORANGE;

/**
 * The login dialog: OK with a user name stores and logs in that user, with none goes unregistered.
 */
public class UserDialog extends Form implements CommandListener
{
    /**
     * Each field holds at most 64 characters.
     */
    private TextField username = new TextField(Strings.get("User name"), null, 64, TextField.ANY);
    private TextField password = new TextField(Strings.get("Password"), null, 64, TextField.PASSWORD);
    private Command ok = new Command(Strings.get("OK"), Command.OK, 1);

    public UserDialog(final String name, final String pass)
    {
        super(Strings.get("User"));
        // Under MIDP, a null name or password leaves its field empty.
        username.setString(name);
        password.setString(pass);
        append(username);
        append(password);
        addCommand(ok);
        addCommand(new Command(Strings.get("Back"), Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Puts the dialog on the display.
     */
    public void show()
    {
        MORANGE.instance.display.setCurrent(this);
    }

    public void commandAction(final Command command, final Displayable displayable)
    {
        final MORANGE midlet = MORANGE.instance;
        // Both values are read here on the event thread; the worker uses these final copies.
        final String name = username.getString();
        final String pass = password.getString();
        // Runs for Back too, so Back just closes the dialog.
        midlet.componentHost.refresh(true);
        if (command == ok)
        {
            new Thread()
            {
                public void run()
                {
                    // Null or "" goes unregistered and ignores the password; a name of spaces is
                    // not empty and gets qualified.
                    if (StringUtil.isEmpty(name))
                    {
                        midlet.loginUnregistered();
                        return;
                    }
                    String user = MORANGE.qualifyUsername(name);
                    // Each put saves the whole settings table again, since no update bracket
                    // surrounds these three.
                    PropertyStore.put("DEFAULT_USER", user);
                    PropertyStore.put("LAST_USER", user);
                    // The password key joins the qualified name to the prefix, so for user u the
                    // key is "PASSWORD_u".
                    PropertyStore.put("PASSWORD_" + user, pass);
                    midlet.login(user, pass);
                }
            }.start();
        }
    }
}
