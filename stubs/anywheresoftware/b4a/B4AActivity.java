/*
 * Stand-in for the runtime's B4AActivity: the call through which menu items reach an activity.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
