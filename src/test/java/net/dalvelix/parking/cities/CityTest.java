/*
 * Checks that City.getParkingZoneByIdentifier finds the zone whose code equals the argument, and
 * returns null for an unknown code or a null code.
 */
package net.dalvelix.parking.cities;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CityTest {

	@Test
	public void zoneIsFoundByEqualCodeOnly() {
		City city = new City("Vilnius", "PV");
		ParkingZone red = new ParkingZone("Red zone", "R", 20);
		ParkingZone yellow = new ParkingZone("Yellow zone", "G", 30);
		city.getParkingZones().add(red);
		city.getParkingZones().add(yellow);

		// new String gives a separate object, so the lookup must compare codes by equality and not
		// by identity.
		assertSame(yellow, city.getParkingZoneByIdentifier(new String("G")));
		assertNull(city.getParkingZoneByIdentifier("Z"));
		assertNull(city.getParkingZoneByIdentifier(null));
	}
}
