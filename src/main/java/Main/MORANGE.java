package Main;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AppInfo;
import unnamed.Component;
import unnamed.ComponentFactory;
import unnamed.ComponentHost;
import unnamed.ComponentListener;
import unnamed.ComponentPanel;
import unnamed.ComponentSelector;
import unnamed.Connection;
import unnamed.ConnectionTask;
import unnamed.DateFormatter;
import unnamed.Dialog;
import unnamed.ErrorDialog;
import unnamed.InfoDialog;
import unnamed.Logger;
import unnamed.MenuScreen;
import unnamed.NameGenerator;
import unnamed.Preferences;
import unnamed.PropertyStore;
import unnamed.Registry;
import unnamed.RootScreen;
import unnamed.StartMessage;
import unnamed.Storage;
import unnamed.StorageFactory;
import unnamed.StringTokenizer;
import unnamed.StringUtil;
import unnamed.Strings;
import unnamed.UserDialog;

public class MORANGE extends MIDlet implements Runnable, ComponentListener
{
    public static MORANGE instance;
    public Display display;
    public Timer timer;
    public Connection connection;
    public byte indicatorPosition = 0;
    public Storage storage;
    public String currentUser;
    public String currentPassword;
    public ComponentHost componentHost;
    public int loginMode;
    private Vector components;
    private Vector loadedComponents = new Vector();
    public String extraText;
    public long startTime;
    public int counter;
    private long lastAlertTime = 0;
    public long lastTime;
    public Logger logger;
    private boolean componentsAttached;
    private boolean startMessageSent = false;
    private Object lock = new Object();
    private boolean started;
    public int keepAliveTime;
    public String wapPortalUrl;
    public String wapPortalText;

    public MORANGE()
    {	
        super();
        instance = this;
        componentsAttached = false;
        currentUser = "";
        currentPassword = "";
        started = false;
        StringUtil.isEqual(instance.getAppProperty("HashedPassword"), "0");
        // The KeepAlive property falls back to 15 * 60 * 1000 = 900000 ms, i.e. 15 minutes.
        keepAliveTime = StringUtil.parseIntOrDefault(super.getAppProperty("KeepAlive"), 10, 15 * 60 * 1000);
        wapPortalUrl = getAppProperty("WAPPortalUrl");
        wapPortalText = getAppProperty("WAPPortalText");

        Strings.init();
        Registry.init();
        new Preferences();
        display = Display.getDisplay(this);
        connection = new Connection(this);
        components = new Vector();
        componentHost = new ComponentHost(this);
        storage = StorageFactory.create();
        logger = null;
    }

    /**
     * The Timer is created lazily on first use, and synchronization ensures only one is ever
     * created.
     */
    public final synchronized Timer getTimer()
    {
        if (timer == null)
        {
            timer = new Timer();
        }
        return timer;
    }

    public final String getPropertyOrDefault(final String name, final String value)
    {
        String property = super.getAppProperty(name);
        return StringUtil.isEmpty(property) ? value : property;
    }

    /**
     * MIDlet method
     */
    public void startApp()
    {
        // startApp is called again on every resume; initialisation runs only on the first call,
        // and later calls just redisplay the current screen.
        if (started)
        {
            resumeDisplay();
        }
        else
        {
            started = true;
            initApp();
        }
    }

    /**
     * @return true if user is logged in.
     */
    public final boolean isLoggedIn()
    {
        return storage != null && storage.isReady();
    }

    /**
     * Data is saved persistently
     * 
     * @param data data to be saved in persistent storage
     */
    private void persist(final String data)
    {
        if (storage != null)
        {
            storage.save(data);
        }
    }

    /**
     * @return true if we're operating in "demo mode"
     */
    public final boolean isDemoMode()
    {
        return loginMode == 1;
    }

    /**
     * Registered is where a user has use a real username.
     * @return true if in registered mode
     */
    public final boolean isRegisteredUser()
    {
        return !isUnregisteredName(currentUser);
    }

    /**
     * Anonymous is where a user has used an anonymous username.
     * @param name
     * @return true is in anonymous mode
     */
    public static boolean isUnregisteredName(final String name)
    {
        // A null or empty name counts as registered.
        return !StringUtil.isEmpty(name) && name.startsWith("!");
    }

    /**
     * Alert the user in some small way, vibration, backlight, and some text.
     * 
     * This won't occur more frequently than every 10 seconds.
     *
     * @param duration duration of effect
     * @param screen if true show the screen
     * @param vibrate if true vibrate handset by duration
     * @param backlight if true light the backlighty by duration
     * @param text the text to display alongside these effects
     */
    public final void alert(final int duration, final boolean screen, final boolean vibrate, final boolean backlight, final String text)
    {
        // With no vibration, no backlight and no text, nothing happens, not even a screen resume.
        if (vibrate || !StringUtil.isEmpty(text) || backlight)
        {
            // The current screen is redisplayed if it is hidden, even when the alert itself is
            // then suppressed by the rate limit.
            if (screen)
            {
                Displayable displayable = display.getCurrent();
                if (displayable != null && !displayable.isShown())
                {
                    resumeDisplay();
                }
            }
            long now = System.currentTimeMillis();
            // True only when at least 10000 ms have passed since the last alert. Alerts arriving
            // sooner are dropped, not queued.
            boolean alertDue = now - lastAlertTime >= 10000;
            if (alertDue)
            {
                if (vibrate)
                {
                    display.vibrate(duration);
                }
                if (backlight)
                {
                    display.flashBacklight(duration);
                }
                if (!StringUtil.isEmpty(text))
                {
                    persist(text);
                }
                lastAlertTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Calls the ComponentPanels activate() method.  The vector 'loadedComponents' is used
     * here to ensure components aren't activated multiple times.
     */
    public final synchronized void attachComponents()
    {
        // Set before attaching, so loadComponents calls made afterwards attach new panels
        // immediately and login stops calling applyLogin.
        componentsAttached = true;
        for (int i = 0; i < components.size(); i++)
        {
            ComponentPanel panel = (ComponentPanel) components.elementAt(i);
            // loadedComponents is never cleared, so a panel is given the user and activated at
            // most once per MIDlet instance, even across later logins.
            if (!loadedComponents.contains(panel))
            {
                loadedComponents.addElement(panel);
                panel.setUser(currentUser);
                panel.activate();
            }
        }
    }

    /**
     * Refresh all components panels.
     */
    public final synchronized void startComponents()
    {
        // The start message is sent only on the first call; later calls only refresh panels.
        if (!startMessageSent)
        {
            sendStartMessage();
            startMessageSent = true;
        }
        for (int i = 0; i < components.size(); i++)
        {
            ComponentPanel panel = (ComponentPanel) components.elementAt(i);
            panel.refresh();
        }
    }

    /**
     * Pause all components panels.
     */
    public final void pauseComponents()
    {
        for (int i = 0; i < components.size(); i++)
        {
            ComponentPanel panel = (ComponentPanel) components.elementAt(i);
            panel.pause();
        }
    }

    private void sendStartMessage()
    {
        StartMessage startMessage = new StartMessage((byte) 3, null);
        connection.send(null, 18, 0, startMessage, null);
    }

    /**
     * domainizes the passed username
     *
     * @param username username for the current user
     */
    public static String qualifyUsername(String username)
    {
        // Names that already contain '@' are left unchanged; all others get Strings.domain
        // appended.
        boolean hasDomain = username.indexOf('@') >= 0;
        if (!hasDomain)
        {
            username = username + Strings.domain;
        }
        return username;
    }

    /**
     * @return a displayable name for the current user.
     */
    public final String getDisplayName()
    {
        return isUnregisteredName(currentUser) ? Strings.get("Unregistered User") : StringUtil.stripSuffix(currentUser, Strings.domain);
    }

    /**
     * Show the standard info dialog
     */
    public static void showInfoDialog()
    {
        Dialog infoDialog = new InfoDialog();
        infoDialog.show();
    }

    /**
     * Error dialogs - standard alerts and layout
     *  
     * @param titleBarText
     * @param messageText
     * @param additionalText
     */
    public static void showMessageDialog(final String titleBarText, final String messageText, final String additionalText)
    {
        ErrorDialog errorDialog = new ErrorDialog(titleBarText, messageText, additionalText);
        errorDialog.show();
    }

    /**
     * User dialog for user text entry
     *
     * @param username
     * @param password
     */
    public static void showUserDialog(String username, String password)
    {
        UserDialog userDialog = new UserDialog(isUnregisteredName(username) ? "" : StringUtil.stripSuffix(username, Strings.domain), password);
        userDialog.show();
    }

    /**
     * Show the menu screen.
     */
    public static void showMenuScreen()
    {
        MenuScreen menu = new MenuScreen();
        menu.show();
    }

    /**
     * When no username or password was saved - we go anonymous.  User names are
     * auto-generated.
     */
    public final void loginUnregistered()
    {
        String previousUnregisteredUsername = PropertyStore.get("UNREGISTERED_USERNAME");
        String previousDefaultPassword = PropertyStore.get("PASSWORD_" + previousUnregisteredUsername);
        // A new "!"-prefixed name is generated only if no earlier unregistered name and password
        // pair is stored; otherwise the saved pair is reused.
        if (StringUtil.isEmpty(previousUnregisteredUsername) || StringUtil.isEmpty(previousDefaultPassword))
        {
            // generate a new unregistered username
            currentUser = "!" + NameGenerator.generate();
            currentPassword = "";
            applyLogin(currentUser, currentPassword);
        }
        else
        {
            login(previousUnregisteredUsername, previousDefaultPassword);
        }
    }

    /**
     * Closes the connection if it is running, then resets it.
     */
    public final void syncConnection()
    {
        // Closes the connection only in state 1; reset is always called either way.
        if (connection.state == 1)
        {
            connection.close();
        }
        connection.reset();
    }

    /**
     * Logs in with the current or the default user's credentials, or shows the login screen.
     */
    public final void autoLogin()
    {
        if (!StringUtil.isEmpty(currentUser) && !StringUtil.isEmpty(currentPassword))
        {
            PropertyStore.put("OFFLINEMODE", "0");
            login(currentUser, currentPassword);
        }
        else
        {
            String username = PropertyStore.get("DEFAULT_USER");
            String password = PropertyStore.get("PASSWORD_" + username);
            if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password))
            {
                login(username, password);
            }
            else
            {
                componentHost.showLogin();
            }
        }
    }

    private void applyLogin(final String newUsername, final String newPassword)
    {
        String password = PropertyStore.get("PASSWORD_" + newUsername);
        // Unregistered names, which start with "!", skip the password check. Otherwise the
        // password must equal the one stored under PASSWORD_<name>, or nothing changes.
        if (isUnregisteredName(newUsername) || StringUtil.isEqual(password, newPassword))
        {
            instance.currentUser = newUsername;
            instance.currentPassword = newPassword;
            instance.componentHost.setCurrentIndex(0);
            instance.componentHost.refresh(true);

            attachComponents();
        }
    }

    /**
     * Logs the given user in
     *
     * @param newUsername The username
     * @param newPassword The password
     */
    public final void login(final String newUsername, final String newPassword)
    {
        // Once components are attached, the local login state is not reapplied; only the
        // connection is started.
        if (!componentsAttached)
        {
            applyLogin(newUsername, newPassword);
        }
        // OFFLINEMODE "1" skips the network connect and sync. autoLogin resets it to "0" when it
        // reuses current credentials.
        if (!PropertyStore.get("OFFLINEMODE").equals("1"))
        {
            connection.connect(newUsername, newPassword);
            connection.startSync();
        }
    }

    /**
     * Instantiate new plugin via reflection
     *
     * @param name Component name whose factory is loaded
     * @param large true for the full panel, false for the compact one
     * @return ComponentPanel instance
     */
    private ComponentPanel createComponent(String name, boolean large)
    {
        ComponentPanel panel = null;
        try
        {
            // The factory of component "email" is morange.component.email.EmailInfo.
            String className = "morange.component." + name + "." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Info";
            Class componentClass = Class.forName(className);
            ComponentFactory componentFactory = (ComponentFactory) componentClass.newInstance();
            panel = large ? componentFactory.getPrimary() : componentFactory.getSecondary();
        }
        catch (Exception e)
        {
            // Any failure to find, instantiate or cast the class is logged and yields null, which
            // addComponent ignores.
            logger.log("[" + name + "] not supported.");
        }
        return panel;
    }

    /**
     * Remove component from the list.
     * 
     * @param panel
     */
    private void removeComponent(final ComponentPanel panel)
    {
        if (components == null)
        {
            return;
        }
        components.removeElement(panel);
    }

    /**
     * Add component to the list.
     * 
     * @param panel
     */
    private void addComponent(final ComponentPanel panel)
    {
        if (panel == null)
        {
            return;
        }
        if (components.contains(panel))
        {
            return;
        }
        components.addElement(panel);
    }

    /**
     * Loads the selected components and removes the unselected ones.
     */
    private void loadComponents(final Vector list)
    {
        // Store updates are bracketed by beginUpdate and endUpdate around the whole rebuild of the
        // host.
        PropertyStore.beginUpdate();
        componentHost.clear();
        for (int i = 0; i < list.size(); i++)
		{
			Component component = (Component) list.elementAt(i);
			if (component.selected)
			{
                String name = (String) component.name;
                long now = System.currentTimeMillis();
                RootScreen.getInstance().setStatus(Strings.get("Loading") + " " + name);
                ComponentPanel panel = createComponent(name, true);
                addComponent(panel);
                componentHost.add(panel);
                long after = System.currentTimeMillis();
                logger.log(name + ": " + (after - now));
            }
			else
			{
                // A fresh compact instance is created just to remove it. Removal relies on
                // removeElement and the host's remove matching this new object against the stored
                // one.
                ComponentPanel panel = createComponent((String) component.name, false);
                removeComponent(panel);
                componentHost.remove(panel);
			}
        }
        // The root screen is always added last, after all the component panels, so run() can
        // select it as the final index.
        RootScreen.getInstance().loading = true;
        RootScreen.getInstance().setStatus(null);
        componentHost.add(RootScreen.getInstance());
        componentHost.setCurrentIndex(0);
        componentHost.refresh(true, true);
        PropertyStore.endUpdate();
        // Panels are attached here only if a login has already happened, and started only if the
        // connection is in state 1.
        if (componentsAttached)
        {
            attachComponents();
        }
        if (connection.state == 1)
        {
            startComponents();
        }
    }

    /**
     * Saves the selected component names and loads the components on a new thread,
     * then wakes up the thread waiting on the lock.
     *
     * @param list list of available components
     */
    public final void startLoadingComponents(final Vector list)
    {
        // Runs on its own thread so that the caller, such as the selector, is not blocked while
        // panels are created. The selected names are saved first, so the choice persists even if
        // loading fails.
        Thread thread = new Thread()
        {
            public final void run()
            {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++)
	            {
		            Component component = (Component) list.elementAt(i);
		            if (component.selected)
		            {
					    buffer.append((String) component.name).append(';');
		            }
                }
                // Drops the trailing ';', so "email;rss;" is stored as "email;rss". An empty
                // selection stores a single space rather than an empty string.
                if (buffer.length() > 0)
                {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                else
                {
                    buffer.append(" ");
                }
                PropertyStore.put("SELECTED_COMPONENTS", buffer.toString());
                loadComponents(list);
                synchronized (lock)
                {
	                lock.notifyAll();
                }	
            }
        };
        thread.start();
    }

    public final void onStartupHook()
    {
    }

    public static boolean hasEnoughMemory()
    {
        return Runtime.getRuntime().totalMemory() >= 800000;
    }

    public final void showComponentSelector(final Vector components, final boolean order)
    {
        ComponentSelector selector = new ComponentSelector(this, Strings.get("Select components"), components, order, true);
        selector.show();
    }

    public final Vector buildComponentList(String selectedComponents)
    {
        Vector list = new Vector();
        String availableComponents = getAppProperty("COMPONENTS");
        StringTokenizer tokenizer = new StringTokenizer(availableComponents, ";");
        while (tokenizer.hasMoreElements())
        {
            String token = tokenizer.nextToken();
            Component component = new Component(null, Strings.get(token),
                    Strings.get(token + "_"), "", 2, null, null);
            component.setTag(token);
            list.addElement(component);
        }
        // An empty or null selection falls back to all available components.
        if (StringUtil.isEmpty(selectedComponents))
        {
            selectedComponents = availableComponents;
        }
        // Wraps the merged list in ';' so each name is matched as a whole token. For example,
        // ";email;rss;" contains ";rss;" but not ";rs;".
        String selectedList = ";" + StringUtil.merge(PropertyStore.get("SELECTED_COMPONENTS"), selectedComponents) + ";";
        for (int i = 0; i < list.size(); i++)
		{
			Component component = (Component) list.elementAt(i);
			String name = (String) component.name;
			String key = ";" + name + ";";
            boolean selected = selectedList.indexOf(key) >= 0;
			if (selected)
			{
				component.selected = true;
			}
        }
        return list;
    }

    /**
     * Startup thread: waits until ready, loads the components and logs in.
     */
    public void run()
    {
        // Polls every 100 ms until ConnectionTask.ready becomes non-zero; an interrupt is
        // swallowed and the loop keeps waiting, so startup never proceeds before that flag is set.
        while (ConnectionTask.ready == 0)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (Exception e)
            {

            }
        }

        instance.componentHost.start();

        if (logger == null)
        {
            logger = new Logger();
        }

        instance.logger.log("Started at " + DateFormatter.format(System.currentTimeMillis()));
        instance.logger.log("Version: " + AppInfo.version);

        persist("/m.amr");

        // Total heap below 800000 bytes means the user picks components; otherwise every component
        // listed in the COMPONENTS property is loaded directly.
        if (!hasEnoughMemory())
        {
            // let the user choose which components to load
            showComponentSelector(buildComponentList("email;rss;contact;chat"), true);
            // Blocks this startup thread until startLoadingComponents finishes loadComponents and
            // calls notifyAll on the same lock. If that notify ran before this wait began, the
            // thread would wait with nothing left to wake it.
            synchronized (lock)
            {
                try
                {
                    lock.wait();
                }
                catch (Exception e)
                {
                    // ignore
                }
            }
        }
        else
        {
            loadComponents(buildComponentList(null));
        }

        // wait for components to load
        instance.componentHost.setCurrentIndex(instance.componentHost.panels.size() - 1);
        while (!instance.componentHost.isReady())
        {
            try
            {
                Thread.sleep(100);
            }
            catch (Exception e)
            {

            }
        }

        instance.componentHost.start(null);

        // Credentials from the USERNAME and PASSWORD properties are seeded only while no LAST_USER
        // is stored. Writing LAST_USER here means later launches skip this block.
        if (StringUtil.isEmpty(PropertyStore.get("LAST_USER")))
        {
            String username = StringUtil.trim(instance.getAppProperty("USERNAME"));
            String password = StringUtil.trim(instance.getAppProperty("PASSWORD"));
            if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password))
	        {
                currentUser = username;
                currentPassword = password;

                PropertyStore.put("DEFAULT_USER", username);
                PropertyStore.put("LAST_USER", username);
                PropertyStore.put("PASSWORD_" + username, password);
            }
        }
        // Runs after components are loaded so that login can attach them and start them.
        autoLogin();
    }

    /**
     * Routine initialisation for MIDlet
     */
    public final void initApp()
    {
        // The stored indicator position must be parseable as a byte; a non-numeric value would
        // throw NumberFormatException here.
        instance.indicatorPosition = Byte.parseByte(PropertyStore.getOrDefault("INDICATOR_POSITION", "0"));

        RootScreen.getInstance().loading = false;
        RootScreen.getInstance().show();

        // The slow startup in run() happens off the calling thread, after the root screen has been
        // shown.
        new Thread(this).start();
    }

    /**
     * MIDlet method
     */
    public void pauseApp()
    {
        display.setCurrent(null);
        notifyPaused();
    }

    public final void resumeDisplay()
    {
        display.setCurrent(display.getCurrent());
    }

    /**
     * MIDlet method, called to bring the MIDlet to an inactive state
     *
     * @param unconditional the destroy state
     */
    public void destroyApp(boolean unconditional)
    {
        if (connection != null)
        {
            connection.reset();
        }
        notifyDestroyed();
    }
}
