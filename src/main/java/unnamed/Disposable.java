/*
 * Contract for objects that release everything they hold when close is called.
 */
package unnamed;

public interface Disposable {

    /**
     * 清理持有的所有资源
     */
    void close();
}
