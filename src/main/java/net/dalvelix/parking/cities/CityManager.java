/*
 * Builds a fixed catalogue of cities and their parking zones at construction, taking display names
 * from the Context's string resources. Cities stay in insertion order, so a name's position in
 * getCityNames is the same index that getCityByIndex and getParkingZonesForCity expect. Zone
 * identifiers repeat across cities but differ within each city, so a zone is found through its
 * city.
 */
package net.dalvelix.parking.cities;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvelix.parking.R;

public class CityManager {
    Context context;
    private List<City> cityCollection;

    public CityManager(Context context) {
        this.context = context;
        cityCollection = new ArrayList<City>();

        // Cities supported by the application and their parking zones

        // City of Vilnius
        City vilnius = new City(context.getString(R.string.city_vilnius), "PV");
        // Adding through getParkingZones fills the city's own list; the third argument becomes the
        // zone's minimum time span, e.g. 20 here against 30 for the Kaunas zone with the same
        // identifier.
        vilnius.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_red), "R", 20));
        vilnius.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_yellow), "G", 30));
        vilnius.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_green), "Z", 60));
        cityCollection.add(vilnius);

        // City of Kaunas
        City kaunas = new City(context.getString(R.string.city_kaunas), "PK");
        kaunas.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_red), "R", 30));
        kaunas.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_green), "Z", 60));
        cityCollection.add(kaunas);

        // City of Klaipėda
        City klaipeda = new City(context.getString(R.string.city_klaipeda), "PL");
        klaipeda.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_red), "R", 20));
        klaipeda.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_yellow), "G", 30));
        cityCollection.add(klaipeda);

        // City of Šiauliai
        City siauliai = new City(context.getString(R.string.city_siauliai), "PS");
        siauliai.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_red), "R", 60));
        cityCollection.add(siauliai);

        // City of Trakai
        City trakai = new City(context.getString(R.string.city_trakai), "PT");
        trakai.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_red), "R", 30));
        trakai.getParkingZones().add(new ParkingZone(context.getString(R.string.zone_yellow), "G", 30));
        cityCollection.add(trakai);
    }

    /**
     * Replacing the list changes what every index-based lookup below refers to, and the names list
     * follows the new order.
     */
    public void setCityCollection(List<City> cityCollection) {
        this.cityCollection = cityCollection;
    }

    public List<City> getCityCollection() {
        return cityCollection;
    }

    /**
     * Names come out in collection order, so entry i here names the city returned by
     * getCityByIndex(i).
     */
    public List<String> getCityNames() {
        ArrayList<String> names = new ArrayList<String>();
        for (City city : cityCollection) {
            names.add(city.getName());
        }
        return names;
    }

    public List<ParkingZone> getParkingZonesForCity(int selectedItemIndex) {
        return getCityByIndex(selectedItemIndex).getParkingZones();
    }

    /**
     * An index outside 0 to size minus one makes get throw IndexOutOfBoundsException; with the
     * built-in catalogue the valid indices are 0 to 4.
     */
    public City getCityByIndex(int selectedItemPosition) {
        return cityCollection.get(selectedItemPosition);
    }
}
