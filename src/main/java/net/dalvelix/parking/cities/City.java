/*
 * Pairs a city's name and short identifier with its ordered parking zones and finds a zone by
 * identifier.
 */
package net.dalvelix.parking.cities;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String name, identifier;
    /**
     * Starts empty; getParkingZones returns this same list, so callers fill it by adding to it.
     */
    private List<ParkingZone> parkingZones;

    public City(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
        parkingZones = new ArrayList<ParkingZone>();
    }

    public void setParkingZones(List<ParkingZone> parkingZones) {
        this.parkingZones = parkingZones;
    }

    public List<ParkingZone> getParkingZones() {
        return parkingZones;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ParkingZone getParkingZoneByIdentifier(String zoneIdentifier) {
        for (ParkingZone zone : parkingZones) {
            // The == test matches two null identifiers and equals compares text; the first match
            // in list order wins, else null is returned.
            if (zone.getZoneIdentifier() == zoneIdentifier
                    || (zoneIdentifier != null && zoneIdentifier.equals(zone.getZoneIdentifier()))) return zone;
        }
        return null;
    }
}
