/*
 * Supplies the cache table's INSERT OR REPLACE SQL and fills its two parameters from a Cache:
 * query at position 1 and data at position 2. A null field goes through e0 instead of p.
 */
package app.db;

import com.bratanix.tech.models.Cache;

import h1.n_2;
import h1.x;

public final class CacheInsertAdapter extends n_2 {
    public CacheInsertAdapter(x database) {
        super(database);
    }

    /**
     * entity must be a Cache, and the parameter positions must match the column order in the SQL
     * returned by b.
     */
    public final void d(l1.e_2 statement, Object entity) {
        Cache cache = (Cache) entity;
        if (cache.getQuery() == null) {
            statement.e0(1);
        } else {
            statement.p(1, cache.getQuery());
        }
        if (cache.getData() == null) {
            statement.e0(2);
        } else {
            statement.p(2, cache.getData());
        }
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `cache` (`query`,`data`) VALUES (?,?)";
    }
}
