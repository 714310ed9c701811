/*
 * Inserts two SearchHistory rows through one greenDAO session, then opens a second session on the
 * same database file to list them, delete one found by name and delete the rest, checking the
 * names and row count after each step. The names helper reduces rows to their names so that lists
 * compare by value.
 */
package com.lorranor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorranor.live.entity.response.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Search history goes through greenDAO and SQLite the way DbUploadUtil stores it: insert, list, delete. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    private static List<String> names(List<SearchHistory> rows) {
        List<String> names = new ArrayList<>();
        for (SearchHistory row : rows) {
            names.add(row.getName());
        }
        return names;
    }

    @Test
    public void keywordsRoundTripThroughTheDatabase() {
        DaoSession session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "ds-test.db");
        SearchHistory first = new SearchHistory();
        first.setName("dance");
        session.insert(first);
        SearchHistory second = new SearchHistory();
        second.setName("music");
        session.insert(second);
        assertNotNull(first.getId());

        // a fresh session reads from SQLite, not from the identity cache
        DaoSession other = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "ds-test.db");
        SearchHistoryDao dao = other.getSearchHistoryDao();
        // Ordering by Id keeps the expected list in insertion order, dance before music.
        assertEquals(List.of("dance", "music"), names(dao.queryBuilder().orderAsc(SearchHistoryDao.Properties.Id).list()));

        dao.delete(dao.queryBuilder().where(SearchHistoryDao.Properties.Name.eq("dance")).unique());
        assertEquals(List.of("music"), names(dao.loadAll()));
        dao.deleteAll();
        // count() returns a long, so the int 0 is widened and assertEquals(long, long) is the
        // overload chosen.
        assertEquals(0, dao.count());
    }
}
