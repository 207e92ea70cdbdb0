package unnamed;

/**
 * Writes log lines to the console.
 */
public class Logger
{
    /**
     * Writes the text as a line.
     */
    public void log(final String text)
    {
        // Goes to the console only; nothing is kept or shown on screen.
        System.out.println(text);
    }
}
