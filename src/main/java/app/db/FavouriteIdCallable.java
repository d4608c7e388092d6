/*
 * Reads column 0 of the first row of the query it is given and returns it as an Integer. It
 * returns null when there is no row or the value is NULL.
 */
package app.db;

import android.database.Cursor;

import h1.e0_2;

import java.util.concurrent.Callable;

public final class FavouriteIdCallable implements Callable {
    public final FavouriteDaoImpl dao;
    public final e0_2 query;

    public FavouriteIdCallable(FavouriteDaoImpl favouriteDaoImpl, e0_2 statement) {
        this.dao = favouriteDaoImpl;
        this.query = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = this.dao.__db.j(this.query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            // Closing the cursor and calling g on the query run in finally, whatever the outcome
            // of the read.
            cursor.close();
            this.query.g();
        }
    }
}
