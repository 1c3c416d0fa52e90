/*
 * Single-method factory interface that yields a DataSource from createDataSource.
 */
package unnamed;

public interface DataSourceFactory {
    DataSource createDataSource();
}
