/*
 * Abstract subtype of CoroutineContext2 that declares no members of its own.
 */
package unnamed;

public abstract class BaseState extends CoroutineContext2 {}
