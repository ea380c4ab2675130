/*
 * Stand-in for the MLfiles library: only a field's type here, nothing is called on it.
 */
package MLfiles.Fileslib;

public class MLfiles {
}
