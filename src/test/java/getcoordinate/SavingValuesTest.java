package getcoordinate;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Timestamp;
import org.junit.Test;

public class SavingValuesTest {
    @Test
    public void settersKeepTheLatestValuesAndGettersReturnThem() throws Exception {
        MainTest.rows(MainTest.ROWS);
        SavingValues saved = new SavingValues();
        saved.setLatitude(null);
        saved.setLongitude(null);
        saved.setSpeed(null);
        saved.setTimestamp(null);
        assertEquals(2.5f, saved.lat, 0);
        assertEquals(20.5f, saved.lon, 0);
        assertEquals(40f, saved.speed, 0);
        assertEquals(Timestamp.valueOf("2026-01-02 12:00:00"), saved.time_stamp);
        assertEquals(saved.lat, saved.getLatitude());
        assertEquals(saved.lon, saved.getLongitude());
        assertEquals(saved.speed, saved.getSpeed());
        assertEquals(saved.time_stamp, saved.getTimestamp());
    }

    @Test
    public void connectionReachesFleetDev() throws Exception {
        try (Connection conn = new SavingValues().getConnection()) {
            assertEquals("fleet_dev", conn.getCatalog());
        }
    }
}
