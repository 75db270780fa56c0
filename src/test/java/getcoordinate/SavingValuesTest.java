/*
 * Checks SavingValues against the same seeded rows that MainTest uses. Values passed to the
 * setters land in the lat, lon, speed and time_stamp fields, while the getters ignore them and
 * return the latest row from the database. A second test checks that getConnection opens a
 * connection whose catalog is fleet_dev.
 */
package getcoordinate;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Timestamp;
import org.junit.Test;

public class SavingValuesTest {
    @Test
    public void settersKeepTheirValuesAndGettersReturnMainsLatest() throws Exception {
        MainTest.rows(MainTest.ROWS);
        SavingValues saved = new SavingValues();
        saved.setLatitude(9.5f);
        saved.setLongitude(8.5f);
        saved.setSpeed(7f);
        saved.setTimestamp(Timestamp.valueOf("2026-03-04 05:06:07"));
        assertEquals(9.5f, saved.lat, 0);
        assertEquals(8.5f, saved.lon, 0);
        assertEquals(7f, saved.speed, 0);
        assertEquals(Timestamp.valueOf("2026-03-04 05:06:07"), saved.time_stamp);
        // The 12:00 row's values, rather than 9.5, 8.5 and 7, show that the getters read the
        // table.
        assertEquals(2.5f, saved.getLatitude(), 0);
        assertEquals(20.5f, saved.getLongitude(), 0);
        assertEquals(40f, saved.getSpeed(), 0);
        assertEquals(Timestamp.valueOf("2026-01-02 12:00:00"), saved.getTimestamp());
    }

    @Test
    public void connectionReachesFleetDev() throws Exception {
        try (Connection conn = new SavingValues().getConnection()) {
            assertEquals("fleet_dev", conn.getCatalog());
        }
    }
}
