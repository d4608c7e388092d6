/*
 * Function object for FavouriteDaoImpl.upsertFavourite. Its b method receives the continuation and
 * forwards the stored DAO and Channel to FavouriteDao.Companion.upsert.
 */
package app.db;

import com.bratanix.tech.models.Channel;

import nb.l_2;

public final class FavouriteInsertFunction implements l_2 {
    public final Channel channel;
    public final FavouriteDaoImpl dao;

    public FavouriteInsertFunction(FavouriteDaoImpl favouriteDaoImpl, Channel channel2) {
        this.dao = favouriteDaoImpl;
        this.channel = channel2;
    }

    @Override // nb.l_2
    public final Object b(Object continuation) {
        // The argument must be an fb.d; anything else throws ClassCastException.
        return FavouriteDao.Companion.upsert(this.dao, this.channel, (fb.d) continuation);
    }
}
