/*
 * Interface that extends LoggerBase and declares no members of its own.
 */
package unnamed;

public interface Logger3 extends LoggerBase {
}
