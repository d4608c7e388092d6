/*
 * Holds the SQL that deletes every favourites row whose slug equals the single parameter.
 */
package app.db;

import h1.i0_2;
import h1.x;

public final class FavouriteDeleteQuery extends i0_2 {
    public FavouriteDeleteQuery(x database) {
        super(database);
    }

    @Override // h1.i0_2
    public final String b() {
        return "DELETE FROM favourites WHERE slug = ?";
    }
}
