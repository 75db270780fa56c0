/*
 * Runs Main against a live PostgreSQL server, and most tests first reseed the readings table
 * through rows so they see a known set of rows. The tests check four things: the scalar getters
 * return the values of the row with the latest time stamp, getCoordinate maps each longitude to
 * its latitude, an empty table gives null, and the getters leave no backends open. A last test
 * checks that an unreachable server ends in SQLException.
 */
package getcoordinate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import org.junit.Test;

public class MainTest {
    // The latest row (12:00) is neither the first nor the last put in.
    static final String ROWS = "(1.5, 10.5, 30, '2026-01-02 10:00'), (2.5, 20.5, 40, '2026-01-02 12:00'), (3.5, 30.5, 50, '2026-01-02 11:00')";

    // Leaves these rows, and only these, in the table that public.demoweb() reads.
    static void rows(String values) throws SQLException {
        Main main = new Main();
        try (Connection conn = DriverManager.getConnection(main.url, main.getProps())) {
            // An empty string skips the INSERT, since a VALUES clause with nothing after it would
            // not parse; when rows are given, both statements run in a single execute call.
            conn.createStatement().execute("DELETE FROM readings" + (values.isEmpty() ? "" : "; INSERT INTO readings VALUES " + values));
        }
    }

    @Test
    public void latestRowGivesTheLatestValues() throws Exception {
        rows(ROWS);
        Main main = new Main();
        // A delta of 0 demands exact equality, which holds because 2.5, 20.5 and 40 are all exact
        // in float.
        assertEquals(2.5f, main.getLatitude(), 0);
        assertEquals(20.5f, main.getLongitude(), 0);
        assertEquals(40f, main.getSpeed(), 0);
        assertEquals(Timestamp.valueOf("2026-01-02 12:00:00"), main.getTimestamp());
    }

    @Test
    public void coordinateMapsEveryLongitudeToItsLatitude() throws Exception {
        rows(ROWS);
        assertEquals(Map.of(10.5f, 1.5f, 20.5f, 2.5f, 30.5f, 3.5f), new Main().getCoordinate());
    }

    @Test
    public void emptyTableGivesNull() throws Exception {
        rows("");
        Main main = new Main();
        // assertNull can only pass if the getters return boxed values such as Float rather than
        // primitives.
        assertNull(main.getLatitude());
        assertNull(main.getLongitude());
        assertNull(main.getSpeed());
        assertNull(main.getTimestamp());
    }

    // Backends still open on logistics that were started after this connection's own.
    static int openedSince(Connection conn) throws SQLException {
        ResultSet rs = conn.createStatement().executeQuery("SELECT count(*) FROM pg_stat_activity WHERE datname = 'logistics'"
                + " AND backend_start > (SELECT backend_start FROM pg_stat_activity WHERE pid = pg_backend_pid())");
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void gettersCloseTheirConnections() throws Exception {
        rows(ROWS);
        Main main = new Main();
        // This connection is opened before the getters run, so the backends they open start later
        // and are counted by openedSince.
        try (Connection conn = DriverManager.getConnection(main.url, main.getProps())) {
            main.getLatitude();
            main.getLongitude();
            main.getSpeed();
            main.getTimestamp();
            main.getCoordinate();
            // Waits up to 100 times 10 ms for closed backends to leave pg_stat_activity before the
            // final assertion.
            for (int i = 0; i < 100 && openedSince(conn) > 0; i++) {
                Thread.sleep(10);
            }
            assertEquals(0, openedSince(conn));
        }
    }

    @Test
    public void noServerEndsInSQLException() {
        Main main = new Main();
        main.url = "jdbc:postgresql://localhost:1/logistics";
        assertThrows(SQLException.class, main::getLatitude);
    }
}
