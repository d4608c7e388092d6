/*
 * Data access for the favourites table, built on one shared database object and three helpers
 * created once in the constructor: an insert adapter, an update adapter and a delete-by-slug
 * query. getFavourites returns an f0_2 that wraps a FavouritesQueryCallable with the table names
 * it checks. The delete, insert and update methods wrap callables for a6.a_2.z, and findIdBySlug
 * uses a6.a_2.y with a cancellation signal. upsertFavourite instead goes through a0_2.b with a
 * FavouriteInsertFunction, which calls back into FavouriteDao.Companion.upsert with this DAO.
 */
package app.db;

import android.os.CancellationSignal;

import androidx.appcompat.widget.m;

import cb.k_2;

import com.bratanix.tech.models.Channel;

import h1.a0_2;
import h1.e0_2;
import h1.f0_2;
import h1.q_2;
import h1.x;

import java.util.Locale;
import java.util.concurrent.Callable;

public final class FavouriteDaoImpl implements FavouriteDao {
    public final x __db;
    public final FavouriteInsertAdapter __insertAdapterOfChannel;
    public final FavouriteUpdateAdapter __updateAdapterOfChannel;
    public final FavouriteDeleteQuery __preparedStmtOfDeleteBySlug;

    public FavouriteDaoImpl(x database) {
        this.__db = database;
        this.__insertAdapterOfChannel = new FavouriteInsertAdapter(database);
        this.__updateAdapterOfChannel = new FavouriteUpdateAdapter(database);
        this.__preparedStmtOfDeleteBySlug = new FavouriteDeleteQuery(database);
    }

    @Override // app.db.FavouriteDao
    public f0_2 getFavourites() {
        // Rows come back with the highest id first; the query has zero parameters, so nothing is
        // bound.
        e0_2 query = e0_2.f(0, "SELECT * FROM favourites ORDER BY id DESC");
        q_2 tracker = this.__db.e;
        String[] tableNames = {"favourites"};
        FavouritesQueryCallable callable = new FavouritesQueryCallable(this, query);
        m container = tracker.i;
        String[] resolvedNames = tracker.d(tableNames);
        // Each name returned by tracker.d must be a key of tracker.a once lower-cased with
        // Locale.US, so the check does not depend on the device locale. An unknown name throws
        // IllegalArgumentException before any f0_2 is built.
        for (String table : resolvedNames) {
            if (!tracker.a.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException(android.support.v4.media.d.c("There is no table with name ", table));
            }
        }
        return new f0_2<>((x) container.b, container, callable, resolvedNames);
    }

    @Override // app.db.FavouriteDao
    public Object deleteBySlug(final String slug, fb.d<? super k_2> continuation) {
        return a6.a_2.z(this.__db, new Callable<k_2>() {
            @Override // java.util.concurrent.Callable
            public k_2 call() throws Exception {
                // The delete statement comes from the shared __preparedStmtOfDeleteBySlug and is
                // handed back with c in the finally block, after h, even when the delete throws.
                l1.e_2 statement = FavouriteDaoImpl.this.__preparedStmtOfDeleteBySlug.a();
                String slugValue = slug;
                if (slugValue == null) {
                    statement.e0(1);
                } else {
                    statement.p(1, slugValue);
                }
                x database = FavouriteDaoImpl.this.__db;
                database.a();
                database.a();
                l1.a_2 writableDb = database.d.N();
                database.e.f(writableDb);
                if (writableDb.l0()) {
                    writableDb.K();
                } else {
                    writableDb.i();
                }
                try {
                    // DELETE ... WHERE slug = ? removes every row with that slug; matching zero
                    // rows is not an error.
                    statement.t();
                    FavouriteDaoImpl.this.__db.d.N().I();
                    return k_2.a;
                } finally {
                    FavouriteDaoImpl.this.__db.h();
                    FavouriteDaoImpl.this.__preparedStmtOfDeleteBySlug.c(statement);
                }
            }
        }, continuation);
    }

    @Override // app.db.FavouriteDao
    public Object insertFavourite(final Channel channel, fb.d<? super k_2> continuation) {
        return a6.a_2.z(this.__db, new Callable<k_2>() {
            @Override // java.util.concurrent.Callable
            public k_2 call() throws Exception {
                x database = FavouriteDaoImpl.this.__db;
                database.a();
                database.a();
                l1.a_2 writableDb = database.d.N();
                database.e.f(writableDb);
                if (writableDb.l0()) {
                    writableDb.K();
                } else {
                    writableDb.i();
                }
                try {
                    FavouriteInsertAdapter adapter = FavouriteDaoImpl.this.__insertAdapterOfChannel;
                    Channel entity = channel;
                    l1.e_2 statement = adapter.a();
                    try {
                        adapter.d(statement, entity);
                        statement.u0();
                    } finally {
                        adapter.c(statement);
                    }
                    FavouriteDaoImpl.this.__db.d.N().I();
                    return k_2.a;
                } finally {
                    FavouriteDaoImpl.this.__db.h();
                }
            }
        }, continuation);
    }

    @Override // app.db.FavouriteDao
    public Object updateFavourite(Channel channel, fb.d continuation) {
        // The update path uses ChannelInsertCallable, which writes through the update adapter.
        return a6.a_2.z(this.__db, new ChannelInsertCallable(this, channel), continuation);
    }

    @Override // app.db.FavouriteDao
    public Object upsertFavourite(Channel channel, fb.d continuation) {
        // Unlike the other writes, this passes a function object that takes the continuation
        // itself, rather than a Callable.
        return a0_2.b(this.__db, new FavouriteInsertFunction(this, channel), continuation);
    }

    /**
     * Resolves to the id in the first matching row as an Integer. The result is null when no row
     * matches or the id is NULL; see FavouriteIdCallable.
     */
    public Object findIdBySlug(String slug, fb.d continuation) {
        e0_2 query = e0_2.f(1, "SELECT id FROM favourites WHERE slug = ?");
        if (slug == null) {
            query.e0(1);
        } else {
            query.p(1, slug);
        }
        CancellationSignal signal = new CancellationSignal();
        return a6.a_2.y(this.__db, signal, new FavouriteIdCallable(this, query), continuation);
    }
}
