package unnamed;

/**
 * Splits a text into the tokens between its delimiter characters; empty tokens are skipped.
 */
public class StringTokenizer
{
    private final String text;
    private final String delimiters;
    private int position;

    public StringTokenizer(final String text, final String delimiters)
    {
        this.text = text;
        this.delimiters = delimiters;
        // Leading delimiters are skipped up front, so hasMoreElements is true only while a token
        // is left.
        skipDelimiters();
    }

    private void skipDelimiters()
    {
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) >= 0)
        {
            position++;
        }
    }

    /**
     * @return true if a token is left.
     */
    public boolean hasMoreElements()
    {
        return position < text.length();
    }

    /**
     * @return the next token.
     */
    public String nextToken()
    {
        // Called with nothing left, returns an empty string.
        int start = position;
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) < 0)
        {
            position++;
        }
        String token = text.substring(start, position);
        // Skipping delimiters here keeps position at a token start or the end, so "a,,b" gives "a"
        // then "b".
        skipDelimiters();
        return token;
    }
}
