/*
 * Holds one parking zone's display name, identifier and minimum time span, each replaceable
 * through its setter.
 */
package net.dalvelix.parking.cities;

public class ParkingZone {
    private String name;
    private String zoneIdentifier;
    /**
     * Boxed Integer, so it can be null; the constructor stores whatever is passed, such as 60 for
     * a zone built by CityManager.
     */
    private Integer minimumTimeSpan;

    public ParkingZone(String name, String zoneIdentifier, Integer timeSpan) {
        this.name = name;
        this.zoneIdentifier = zoneIdentifier;
        this.minimumTimeSpan = timeSpan;
    }

    public void setZoneIdentifier(String zoneIdentifier) {
        this.zoneIdentifier = zoneIdentifier;
    }

    public String getZoneIdentifier() {
        return zoneIdentifier;
    }

    public void setMinimumTimeSpan(Integer minimumTimeSpan) {
        this.minimumTimeSpan = minimumTimeSpan;
    }

    public Integer getMinimumTimeSpan() {
        return minimumTimeSpan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
