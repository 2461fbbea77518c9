/*
 * An interface with no methods, implemented by LocalPlayer.
 */
package unnamed;

public interface Player {
}
