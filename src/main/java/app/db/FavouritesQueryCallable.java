/*
 * Turns every row of the favourites query into a Channel and returns them in cursor order as an
 * ArrayList. Column positions are looked up by name before the loop, so the column order of SELECT
 * * does not matter. The cursor is closed after each call, but g is only called on the query in
 * finalize, so repeated calls reuse the same query object.
 */
package app.db;

import android.database.Cursor;

import com.bratanix.tech.models.Channel;

import h1.e0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavouritesQueryCallable implements Callable {
    public final FavouriteDaoImpl dao;
    public final e0_2 query;

    public FavouritesQueryCallable(FavouriteDaoImpl favouriteDaoImpl, e0_2 statement) {
        this.dao = favouriteDaoImpl;
        this.query = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = this.dao.__db.j(this.query);
        ArrayList list;
        try {
            int idIndex = j1.b_2.a(cursor, "id");
            int titleIndex = j1.b_2.a(cursor, "title");
            int imageIndex = j1.b_2.a(cursor, "image");
            int slugIndex = j1.b_2.a(cursor, "slug");
            int formatsIndex = j1.b_2.a(cursor, "formats");
            int isFavIndex = j1.b_2.a(cursor, "isFav");
            // Capacity equals the row count, so three favourites give capacity 3. An empty table
            // yields an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column is checked first, so a NULL id becomes a null Integer
                // rather than the 0 that getInt would give.
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                String slug = cursor.isNull(slugIndex) ? null : cursor.getString(slugIndex);
                String formats = cursor.isNull(formatsIndex) ? null : cursor.getString(formatsIndex);
                Channel channel = new Channel(id, title, image, slug, formats);
                // isFav is not a constructor argument, so it is set afterwards; any non-zero
                // stored value reads as true.
                channel.setFav(cursor.getInt(isFavIndex) != 0);
                list.add(channel);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // The query is handed to g only when this callable is finalized, not after each call.
        this.query.g();
    }
}
