/*
 * Reads and writes rows of the cache table, keyed by the query string, through the shared database
 * object held in __db. getCache builds a one-parameter SELECT and hands a callable, a
 * CancellationSignal and the continuation to a6.a_2.y. The callable turns at most the first row
 * into a Cache. insertCache hands a callable to a6.a_2.z, which binds the Cache through
 * CacheInsertAdapter and executes its INSERT OR REPLACE.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import cb.k_2;

import com.bratanix.tech.models.Cache;

import h1.e0_2;
import h1.x;

import java.util.concurrent.Callable;

public final class CacheDaoImpl implements CacheDao {
    public final x __db;
    public final CacheInsertAdapter __insertAdapterOfCache;

    public CacheDaoImpl(x database) {
        this.__db = database;
        this.__insertAdapterOfCache = new CacheInsertAdapter(database);
    }

    @Override
    public Object getCache(String query, fb.d<? super Cache> continuation) {
        // The statement is created outside the callable and passed to g in the callable's finally
        // block, so each getCache call uses its own statement.
        final e0_2 statement = e0_2.f(1, "SELECT * FROM cache WHERE `query` = ?");
        // A null query goes through e0 instead of p, so p is never handed a null string.
        if (query == null) {
            statement.e0(1);
        } else {
            statement.p(1, query);
        }
        return a6.a_2.y(this.__db, new CancellationSignal(), new Callable<Cache>() {
            @Override
            public Cache call() throws Exception {
                Cache cache = null;
                String data = null;
                Cursor cursor = CacheDaoImpl.this.__db.j(statement);
                try {
                    int queryIndex = j1.b_2.a(cursor, "query");
                    int dataIndex = j1.b_2.a(cursor, "data");
                    // Only the first row is read. With no rows the callable returns null, and a
                    // NULL column becomes a null field in the Cache.
                    if (cursor.moveToFirst()) {
                        String queryValue = cursor.isNull(queryIndex) ? null : cursor.getString(queryIndex);
                        if (!cursor.isNull(dataIndex)) {
                            data = cursor.getString(dataIndex);
                        }
                        cache = new Cache(queryValue, data);
                    }
                    return cache;
                } finally {
                    // Closing the cursor and calling g on the statement sit in finally, so both
                    // run even when reading a column throws.
                    cursor.close();
                    statement.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertCache(final Cache cache, fb.d<? super k_2> continuation) {
        return a6.a_2.z(this.__db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                x database = CacheDaoImpl.this.__db;
                database.a();
                database.a();
                l1.a_2 writableDb = database.d.N();
                database.e.f(writableDb);
                if (writableDb.l0()) {
                    writableDb.K();
                } else {
                    writableDb.i();
                }
                // From here on, the finally block calls h on the database whether the insert
                // succeeds or throws.
                try {
                    CacheInsertAdapter adapter = CacheDaoImpl.this.__insertAdapterOfCache;
                    l1.e_2 insertStatement = adapter.a();
                    try {
                        adapter.d(insertStatement, cache);
                        insertStatement.u0();
                    } finally {
                        // c gets the statement back even if binding or executing it failed.
                        adapter.c(insertStatement);
                    }
                    CacheDaoImpl.this.__db.d.N().I();
                    return k_2.a;
                } finally {
                    CacheDaoImpl.this.__db.h();
                }
            }
        }, continuation);
    }
}
