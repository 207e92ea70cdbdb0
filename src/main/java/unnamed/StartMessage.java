package unnamed;

/**
 * The message that tells the server the MIDlet has started.
 */
public class StartMessage
{
    public byte kind;
    public Object data;

    public StartMessage(final byte kind, final Object data)
    {
        this.kind = kind;
        this.data = data;
    }

    /**
     * @return the text sent: the kind, and the data if any.
     */
    public String toString()
    {
        // Kind 1 with data "x" gives "start 1 x"; with null data, "start 1".
        return "start " + kind + (data == null ? "" : " " + data);
    }
}
