/*
 * Binds a Channel to the six parameters of the favourites INSERT OR REPLACE in the order id,
 * title, image, slug, formats, isFav. That order must match the column list in b.
 */
package app.db;

import com.bratanix.tech.models.Channel;

import h1.n_2;
import h1.x;

public final class FavouriteInsertAdapter extends n_2 {
    public FavouriteInsertAdapter(x database) {
        super(database);
    }

    public final void d(l1.e_2 statement, Object entity) {
        Channel channel = (Channel) entity;
        if (channel.getId() == null) {
            statement.e0(1);
        } else {
            // The id is widened from its int value; a null id goes through e0 instead.
            statement.H(1, channel.getId().intValue());
        }
        if (channel.getTitle() == null) {
            statement.e0(2);
        } else {
            statement.p(2, channel.getTitle());
        }
        if (channel.getImage() == null) {
            statement.e0(3);
        } else {
            statement.p(3, channel.getImage());
        }
        if (channel.getSlug() == null) {
            statement.e0(4);
        } else {
            statement.p(4, channel.getSlug());
        }
        if (channel.getFormats() == null) {
            statement.e0(5);
        } else {
            statement.p(5, channel.getFormats());
        }
        // isFav has no null case and is stored as 1 or 0; FavouritesQueryCallable reads any
        // non-zero value back as true.
        statement.H(6, (long) (channel.isFav() ? 1 : 0));
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `favourites` (`id`,`title`,`image`,`slug`,`formats`,`isFav`) VALUES (?,?,?,?,?,?)";
    }
}
