package unnamed;

import java.util.Vector;

/**
 * Told the components that the selector chose.
 */
public interface ComponentListener
{
    /**
     * Loads the selected components of the list.
     */
    void startLoadingComponents(Vector components);
}
