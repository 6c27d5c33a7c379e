// Stand-in for Toaster's toast parameters (not served; the shrinker put it in package toast): the text, how long it shows, and the style that builds its view.
package toast;

public class ToastParams {
    public Object text;
    public int duration;
    public Object style;
}
