/*
 * Holds one set of position values and fetches them by delegating to its own Main instance, which
 * queries the database on each call. The setters only store values in fields. Among the getters,
 * only getLongitude also writes its result to a field. getConnection uses this class's own local
 * database settings and is separate from the Main calls.
 */
package getcoordinate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Properties;

public class SavingValues {
    Float lon = null;
    Float lat = null;
    Float speed = null;
    Timestamp time_stamp = null;

    /**
     * Created per SavingValues, so each instance has its own Main with its own cached values and
     * coordinate map.
     */
    Main main = new Main();
    
    String driver = "org.postgresql.Driver";
    String url =    "jdbc:postgresql://localhost:5432/fleet_dev";

    
    public Timestamp getTimestamp() throws ClassNotFoundException, SQLException {
        // The local variable shadows the field, so this.time_stamp is left unchanged; getLatitude
        // and getSpeed behave the same way.
        Timestamp time_stamp = this.main.getTimestamp();
    return time_stamp;
    }
    
    public Float getLongitude() throws ClassNotFoundException, SQLException {
        this.lon = this.main.getLongitude();
    return lon;
    }
    
    public Float getLatitude() throws ClassNotFoundException, SQLException {
        Float lat = this.main.getLatitude();
    return lat;
    }

    public Float getSpeed() throws ClassNotFoundException, SQLException {
        Float speed = this.main.getSpeed();
    return speed;
    }
    
    Map coord = null;
      
    public Properties getProps() {
        Properties props = new Properties();
        props.setProperty("user",      "postgres");
        props.setProperty("password",  "CHANGE_ME");
        return props;
    }
    
	
    /**
     * Returns an open connection with no ssl property, unlike Main; the caller owns it and must
     * close it.
     */
    public Connection getConnection() throws ClassNotFoundException, SQLException {
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url, getProps());
        return conn;
    }
    
    public void setLongitude(Float lon) throws ClassNotFoundException, SQLException {
        this.lon = lon;
    }
    
    public void setLatitude(Float lat) throws ClassNotFoundException, SQLException {
        this.lat = lat;
    }
    
    public void setSpeed(Float speed) throws ClassNotFoundException, SQLException {
        this.speed = speed;
    }
    
    public void setTimestamp(Timestamp time_stamp) throws ClassNotFoundException, SQLException {
        this.time_stamp = time_stamp;
    }
}
