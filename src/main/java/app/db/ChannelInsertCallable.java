/*
 * Callable that FavouriteDaoImpl.updateFavourite passes to a6.a_2.z. It binds one Channel through
 * the DAO's FavouriteUpdateAdapter, not the insert adapter, and executes the UPDATE OR REPLACE
 * statement by id.
 */
package app.db;

import cb.k_2;

import com.bratanix.tech.models.Channel;

import h1.x;

import java.util.concurrent.Callable;

public final class ChannelInsertCallable implements Callable {
    public final Channel channel;
    public final FavouriteDaoImpl dao;

    public ChannelInsertCallable(FavouriteDaoImpl favouriteDaoImpl, Channel channel2) {
        this.dao = favouriteDaoImpl;
        this.channel = channel2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        x database = this.dao.__db;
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
            FavouriteUpdateAdapter adapter = this.dao.__updateAdapterOfChannel;
            Channel entity = this.channel;
            l1.e_2 statement = adapter.a();
            try {
                adapter.d(statement, entity);
                // The write is executed with t, whereas the insert adapters' statements are
                // executed with u0.
                statement.t();
            } finally {
                // c gets the statement back whether or not the update threw.
                adapter.c(statement);
            }
            this.dao.__db.d.N().I();
            return k_2.a;
        } finally {
            this.dao.__db.h();
        }
    }
}
