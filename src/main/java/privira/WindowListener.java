package privira;

/**
 * <p> WindowListener.java
 * Interface for window to callback events and
 * deliver data to client.
 */

public interface WindowListener
{
    /**
     * Called for a window when a URL in it is selected.
     */
    public void onUrlSelect(Window window, String s);
}
