package unnamed;

/**
 * Null-safe string helpers.
 */
public class StringUtil
{
    /**
     * @return true if the text is null or has no characters; " " is not empty.
     */
    public static boolean isEmpty(final String text)
    {
        // Checks length only, so white space counts as content.
        return text == null || text.length() == 0;
    }

    /**
     * @return true if both are null or equal.
     */
    public static boolean isEqual(final String first, final String second)
    {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * @return the text without surrounding white space, or null for null.
     */
    public static String trim(final String text)
    {
        return text == null ? null : text.trim();
    }

    /**
     * @return the text without the suffix, if it ends with it.
     */
    public static String stripSuffix(final String text, final String suffix)
    {
        // The text must not be null. "ann@x" without "@x" is "ann"; an empty suffix leaves the
        // text unchanged.
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /**
     * @return the number the text holds in the radix, or the default if it holds none.
     */
    public static int parseIntOrDefault(final String text, final int radix, final int value)
    {
        try
        {
            // Surrounding spaces are allowed; null text and bad digits both give the default.
            // ("ff", 16, 0) gives 255.
            return Integer.parseInt(text.trim(), radix);
        }
        catch (Exception e)
        {
            return value;
        }
    }

    /**
     * @return the stored list when it is not empty, else the fallback.
     */
    public static String merge(final String stored, final String fallback)
    {
        // An empty stored value counts as none, so the fallback is used.
        return isEmpty(stored) ? fallback : stored;
    }
}
