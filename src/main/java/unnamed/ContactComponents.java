package unnamed;

/**
 * Holds the contact component's full panel and makes its compact ones.
 */
public class ContactComponents
{
    /**
     * The compact panels reuse this title, so they equal this panel and the host keeps only one of
     * them.
     */
    private static final ComponentPanel PRIMARY = new ComponentPanel(Strings.get("contact"));

    /**
     * @return the full panel.
     */
    public static ComponentPanel getPrimaryPanel()
    {
        return PRIMARY;
    }

    /**
     * @return a new compact panel.
     */
    public static ComponentPanel getSecondary()
    {
        // Same title as the full panel, so the host treats the two as one component.
        return new ComponentPanel(PRIMARY.getTitle());
    }
}
