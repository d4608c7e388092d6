/*
 * Binds a Channel for the favourites UPDATE OR REPLACE. Parameters 1–6 set every column and
 * parameter 7 is the WHERE id, so the row chosen and the new id both come from the same getId
 * value.
 */
package app.db;

import com.bratanix.tech.models.Channel;

import h1.n_2;
import h1.x;

public final class FavouriteUpdateAdapter extends n_2 {
    public FavouriteUpdateAdapter(x database) {
        super(database);
    }

    public final void d(l1.e_2 statement, Object entity) {
        Channel channel = (Channel) entity;
        if (channel.getId() == null) {
            statement.e0(1);
        } else {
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
        statement.H(6, (long) (channel.isFav() ? 1 : 0));
        // Parameter 7 repeats the id bound at position 1, so this update can find a row by id but
        // never changes its id.
        if (channel.getId() == null) {
            statement.e0(7);
        } else {
            statement.H(7, channel.getId().intValue());
        }
    }

    @Override
    public String b() {
        // In SQLite, OR REPLACE means that a uniqueness conflict caused by the new values deletes
        // the conflicting row instead of failing the update.
        return "UPDATE OR REPLACE `favourites` SET `id` = ?,`title` = ?,`image` = ?,`slug` = ?,`formats` = ?,`isFav` = ? WHERE `id` = ?";
    }
}
