/*
 * Stand-in for the HttpUtils2 service module: only a field's type here, nothing is called on it.
 */
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
