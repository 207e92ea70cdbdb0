package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A component that can be selected for loading.
 */
public class Component
{
    public Image icon;
    public String title;
    /**
     * The component's token, such as "email".
     */
    public Object name;
    /**
     * The selector ticks its entry from this on opening and sets it from the tick when OK is
     * pressed.
     */
    public boolean selected;

    public Component(final Image icon, final String title, final String description, final String extra, final int type, final Object data, final Object parent)
    {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Stores the token that names the component.
     */
    public void setTag(final Object tag)
    {
        name = tag;
    }
}
