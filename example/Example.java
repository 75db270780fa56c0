// The library's example: prints what Main reads from the local database and the same through SavingValues.
import getcoordinate.Main;
import getcoordinate.SavingValues;

public class Example {
    public static void main(String[] args) throws Exception {
        // Each getter reads the database on its own; on an empty table they return null, which
        // prints as "null".
        Main main = new Main();
        System.out.println("latitude:    " + main.getLatitude());
        System.out.println("longitude:   " + main.getLongitude());
        System.out.println("speed:       " + main.getSpeed());
        System.out.println("time stamp:  " + main.getTimestamp());
        System.out.println("coordinates: " + main.getCoordinate());

        // Its getters return Main's latest row, not values passed to its setters.
        SavingValues saved = new SavingValues();
        System.out.println("latest through SavingValues: " + saved.getLatitude() + ", " + saved.getLongitude() + ", " + saved.getSpeed() + ", " + saved.getTimestamp());
    }
}
