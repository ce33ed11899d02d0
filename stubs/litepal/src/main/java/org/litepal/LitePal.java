// Stand-in for the unserved LitePal library: only the members this app calls.
package org.litepal;

import android.content.Context;
import java.util.Collection;
import java.util.List;
import org.litepal.crud.LitePalDB;
import org.litepal.crud.LitePalSupport;

/**
 * Entry point of the SQLite store. Conditions are the clause first ("col = ?"), then its values,
 * which are bound, never concatenated.
 */
public class LitePal {
    /** Opens the database named in assets/litepal.xml and creates the tables it maps. */
    public static void initialize(Context context) {
        LitePalDB.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalDB.find(modelClass, null, 0);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDB.deleteAll(modelClass, conditions);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return LitePalDB.saveAll(collection);
    }
}
