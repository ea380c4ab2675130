/*
 * Stand-in for the runtime's AbsObjectWrapper: the Android object that a wrapper holds.
 */
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
