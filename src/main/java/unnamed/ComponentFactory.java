package unnamed;

/**
 * Makes a component's panels.
 */
public interface ComponentFactory
{
    /**
     * @return the full panel.
     */
    ComponentPanel getPrimary();

    /**
     * @return a compact panel.
     */
    ComponentPanel getSecondary();
}
