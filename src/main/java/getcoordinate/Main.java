/*
 * Reads vehicle position data from PostgreSQL by calling the stored procedure public.demoweb and
 * reading columns from its result set. Each getter first calls getConnection, which loads the
 * driver, connects and runs the procedure, then closes that connection at once. It then opens a
 * second connection, runs the procedure again, keeps the value from the last row and closes.
 * Fetched values also stay in the instance fields, which persist between calls on the same object.
 */
package getcoordinate;

import java.sql.CallableStatement;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Main {
    String driver = "org.postgresql.Driver";
    /**
     * The system property getcoordinate.url, when set, replaces the default URL; it is read once,
     * when the instance is created.
     */
    String url =    System.getProperty("getcoordinate.url", "jdbc:postgresql://fleetdb.example:5432/logistics");
    
    Timestamp time_stamp = null;

    Float lat = null;
    Float lon = null;
    Float speed = null;
    // longitude -> latitude
    Map coord = new HashMap();
      
    
    /**
     * Builds a new Properties object on each call with user, password and ssl=true, which
     * DriverManager passes to the driver as connection settings.
     */
    public Properties getProps() {
        //Use the below line to create properties object to be passed to DriverManager.getConnection
        Properties props = new Properties();
        props.setProperty("user",      "db_user");
        props.setProperty("password",  "CHANGE_ME");
        props.setProperty("ssl",       "true");
        return props;
    }
    
    /**
     * The returned statement holds an open connection on which demoweb has already run once; the
     * caller must close it through proc.getConnection(), as the getters below do.
     */
    public CallableStatement getConnection() throws ClassNotFoundException, SQLException {
        Class.forName(driver);
        java.sql.Connection conn = DriverManager.getConnection(url, getProps());
        CallableStatement proc = conn.prepareCall("{call public.demoweb()}"); 
        proc.executeQuery();
        proc.getResultSet();

        return proc;
    }
	
	public Float getLatitude() throws ClassNotFoundException, SQLException {
            try {
                // This call also loads the driver class before the DriverManager call below; a
                // SQLException from it is only logged, while a ClassNotFoundException propagates
                // to the caller.
                getConnection().getConnection().close();
            } catch (SQLException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } 
        
        java.sql.Connection conn = DriverManager.getConnection(url, getProps());
        CallableStatement proc = conn.prepareCall("{call public.demoweb()}"); 
        proc.executeQuery();
        ResultSet rs = proc.getResultSet();

        // Each row overwrites lat, so the last row wins: rows with latitude 1.5 then 2.5 return
        // 2.5. With no rows, lat keeps its earlier value, which is null on a new instance. A SQL
        // NULL is read as 0.0 by getFloat.
        while (rs.next()){
            lat = rs.getFloat("latitude");
            }
        conn.close();
        return lat;
    }
    
    public Float getLongitude() throws ClassNotFoundException, SQLException{
        
        
            try {
                getConnection().getConnection().close();
            } catch (SQLException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } 
        
        java.sql.Connection conn = DriverManager.getConnection(url, getProps());
        CallableStatement proc = conn.prepareCall("{call public.demoweb()}"); 
        proc.executeQuery();
        ResultSet rs = proc.getResultSet();

        // Same last-row rule as getLatitude; with no rows the previous lon is returned.
        while (rs.next()){
            lon = rs.getFloat("longitude");
            }
        conn.close();
        return lon;
    }
    
    public Timestamp getTimestamp() throws ClassNotFoundException, SQLException{
        
        
            try {
                getConnection().getConnection().close();
            } catch (SQLException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } 
        
        java.sql.Connection conn = DriverManager.getConnection(url, getProps());
        CallableStatement proc = conn.prepareCall("{call public.demoweb()}"); 
        proc.executeQuery();
        ResultSet rs = proc.getResultSet();

        // Last row wins; getTimestamp returns null for a SQL NULL column.
        while (rs.next()){
            time_stamp = rs.getTimestamp("time_stamp");
            }
        conn.close();
        return time_stamp;
    }
    
    public Float getSpeed() throws ClassNotFoundException, SQLException{
        
        
            try {
                getConnection().getConnection().close();
            } catch (SQLException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } 
        
        java.sql.Connection conn = DriverManager.getConnection(url, getProps());
        CallableStatement proc = conn.prepareCall("{call public.demoweb()}"); 
        proc.executeQuery();
        ResultSet rs = proc.getResultSet();

        // Last row wins; a SQL NULL speed is read as 0.0.
        while (rs.next()){
            speed = rs.getFloat("speed");
            }
        conn.close();
        return speed;
    }
    
    public Map getCoordinate() throws ClassNotFoundException, SQLException{
        
        
            try {
                getConnection().getConnection().close();
            } catch (SQLException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } 
        
        java.sql.Connection conn = DriverManager.getConnection(url, getProps());
        CallableStatement proc = conn.prepareCall("{call public.demoweb()}"); 
        proc.executeQuery();
        ResultSet rs = proc.getResultSet();

        // Each row adds longitude as key and latitude as value, so rows sharing a longitude keep
        // only the later latitude: (10.0, 1.0) then (10.0, 2.0) leaves 10.0 -> 2.0. Because coord
        // is a field, entries build up across calls, and the caller gets that same map object.
        while (rs.next()){
            lon = rs.getFloat("longitude");
            lat = rs.getFloat("latitude");
            coord.put(lon, lat);
            }
        conn.close();
        return coord;
    }
}
