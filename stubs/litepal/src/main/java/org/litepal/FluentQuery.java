// Stand-in for the unserved LitePal library: only the members this app calls.
package org.litepal;

import java.util.List;
import org.litepal.crud.LitePalDB;

/** A query with where conditions: the clause first ("col = ?"), then its bound values. */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDB.find(modelClass, conditions, 0);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalDB.find(modelClass, conditions, 1);
        return list.isEmpty() ? null : list.get(0);
    }
}
