// Stand-in for Material's dropdown end icon: toggles its popup state.
package endicon;

public final class DropdownDelegate {
    public boolean showing;

    public void toggle() {
        showing = !showing;
    }
}
