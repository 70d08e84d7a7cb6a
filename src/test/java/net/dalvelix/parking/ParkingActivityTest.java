/*
 * Drives ParkingActivity under Robolectric and checks the city spinner, the zone radio group, the
 * time grid, plate validation, payment by SMS after confirmation, and settings kept across
 * launches. Each test starts with launch(), which clears the last recorded SMS and fully starts
 * the activity. Helpers that change a widget then idle the main looper, so that posted listener
 * work runs before the assertions read the views. The SMS shadow, dialog shadows, toasts and
 * SharedPreferences are read back to see what the activity showed, sent or saved.
 */
package net.dalvelix.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingActivityTest {

	/**
	 * Holds the controller of the activity most recently launched, so a test can pause and stop
	 * it; each launch() call replaces it.
	 */
	private ActivityController<ParkingActivity> controller;

	private ParkingActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// The SMS manager is one instance for the whole test class.
		sms().clearLastSentTextMessageParams();
		// setup() takes the activity through create, start, postCreate, resume and visible, so the
		// views exist and are populated.
		controller = Robolectric.buildActivity(ParkingActivity.class, intent).setup();
		// Runs messages posted during setup, such as spinner selection callbacks, so zones and
		// times are filled before a test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	@Test
	public void launchShowsCitiesZonesAndTimes() {
		ParkingActivity activity = launch();

		Spinner cities = (Spinner) activity.findViewById(R.id.spnCities);
		assertEquals(5, cities.getCount());
		assertEquals("Vilnius", cities.getItemAtPosition(0));
		assertEquals("Klaipėda", cities.getItemAtPosition(2));

		RadioGroup zones = zones(activity);
		assertEquals(3, zones.getChildCount());
		assertEquals("Red zone", ((RadioButton) zones.getChildAt(0)).getText().toString());
		assertTrue(((RadioButton) zones.getChildAt(0)).isChecked());

		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// The grid offers 20 time cells for the default city and zone.
		assertEquals(20, grid.getAdapter().getCount());
	}

	private RadioGroup zones(ParkingActivity activity) {
		return (RadioGroup) activity.findViewById(R.id.rBtnGrpAvailablezones);
	}

	private void selectCity(ParkingActivity activity, int position) {
		((Spinner) activity.findViewById(R.id.spnCities)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void checkZone(ParkingActivity activity, int position) {
		RadioGroup zones = zones(activity);
		zones.check(zones.getChildAt(position).getId());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View cell(ParkingActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Builds a fresh cell from the adapter with no convertView, so the check does not depend
		// on the grid having laid out its children.
		return grid.getAdapter().getView(position, null, grid);
	}

	private String cellText(ParkingActivity activity, int position) {
		TextView cell = (TextView) cell(activity, position);
		// Joins the label and the tag with "|" so one assertion covers both, for example "1 h 20
		// min|1.20".
		return cell.getText() + "|" + cell.getTag();
	}

	private void tapCell(ParkingActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Fires the grid's item click listener as a tap on this cell would, with an id of 0.
		grid.performItemClick(cell(activity, position), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void typePlate(ParkingActivity activity, String plate) {
		((EditText) activity.findViewById(R.id.txtLicencePlate)).setText(plate);
	}

	private ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	@Test
	public void choosingCityShowsItsZones() {
		ParkingActivity activity = launch();

		selectCity(activity, 1);
		RadioGroup zones = zones(activity);
		assertEquals(2, zones.getChildCount());
		assertEquals("Red zone", ((RadioButton) zones.getChildAt(0)).getText().toString());
		assertEquals("Green zone", ((RadioButton) zones.getChildAt(1)).getText().toString());
		assertTrue(((RadioButton) zones.getChildAt(0)).isChecked());

		selectCity(activity, 3);
		assertEquals(1, zones.getChildCount());
		assertTrue(((RadioButton) zones.getChildAt(0)).isChecked());
	}

	@Test
	public void choosingZoneStepsTimesByItsSpan() {
		ParkingActivity activity = launch();

		// With the first city and its first zone checked, cells step by 20 minutes, and each tag
		// holds hours and minutes, such as 1.20 for 1 h 20 min.
		assertEquals("20 min|0.20", cellText(activity, 0));
		assertEquals("40 min|0.40", cellText(activity, 1));
		assertEquals("1 h|1.0", cellText(activity, 2));
		assertEquals("1 h 20 min|1.20", cellText(activity, 3));

		// The third zone steps by one hour, so cell 0 reads 1 h and cell 1 reads 2 h.
		checkZone(activity, 2);
		assertEquals("1 h|1.0", cellText(activity, 0));
		assertEquals("2 h|2.0", cellText(activity, 1));
	}

	@Test
	public void emptyPlateIsRefused() {
		ParkingActivity activity = launch();
		// A plate of only spaces must count as empty: a toast appears, and no dialog or SMS
		// follows.
		typePlate(activity, "   ");

		tapCell(activity, 0);

		assertEquals(activity.getString(R.string.validation_licence_empty), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(sms().getLastSentTextMessageParams());
	}

	@Test
	public void confirmedTimeIsPaidBySms() {
		ParkingActivity activity = launch();
		selectCity(activity, 1);
		checkZone(activity, 1);
		// The spaces around the plate are expected to be trimmed, because the dialog and the SMS
		// both show ABC123.
		typePlate(activity, " ABC123 ");

		// In the second city's Green zone, cell 1 means 2.0 h, so that zone steps by one hour.
		tapCell(activity, 1);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pay by SMS for 2.0 h in the Green zone for ABC123?",
				shadowOf(confirm).getMessage().toString());
		// Declining the dialog must send nothing.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(sms().getLastSentTextMessageParams());

		// A new tap opens a new dialog, and accepting it sends the SMS.
		tapCell(activity, 1);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
		assertEquals(activity.getString(R.string.parking_phone), sent.getDestinationAddress());
		// The body carries the tag of the chosen cell and the trimmed plate.
		assertEquals("PK 2.0 Z ABC123", sent.getText());
		assertEquals(activity.getString(R.string.message_sent),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void settingsAreKeptBetweenLaunches() {
		ParkingActivity activity = launch();
		selectCity(activity, 4);
		checkZone(activity, 1);
		typePlate(activity, "XYZ987");
		// Pausing and stopping are expected to store the city position, the zone position and the
		// plate.
		controller.pause().stop();

		SharedPreferences settings = activity.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals(4, settings.getInt(SettingsManager.SETTING_CITY, -1));
		assertEquals(1, settings.getInt(SettingsManager.SETTING_ZONE, -1));
		assertEquals("XYZ987", settings.getString(SettingsManager.SETTING_LICENCE_PLATE, null));

		// On a new launch the stored values come back: the fifth city shows two zones, and the
		// second one is checked.
		ParkingActivity next = launch();
		assertEquals(4, ((Spinner) next.findViewById(R.id.spnCities)).getSelectedItemPosition());
		assertEquals("XYZ987", ((EditText) next.findViewById(R.id.txtLicencePlate)).getText().toString());
		assertEquals(2, zones(next).getChildCount());
		assertTrue(((RadioButton) zones(next).getChildAt(1)).isChecked());
	}
}
