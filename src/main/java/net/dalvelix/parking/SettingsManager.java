/*
 * Keeps the city spinner position, the checked zone's position within the radio group, and the
 * plate text in a private SharedPreferences file under the keys below. The activity calls
 * loadSettings in onCreate and saveSettings in onStop. Zones are stored by their child position,
 * not by identifier, so the saved value only matches the buttons built for the saved city.
 */
package net.dalvelix.parking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

public class SettingsManager {
	public static final String PREFS_NAME = "ParkingPreference";
	public static final String SETTING_CITY = "cityIndex";
	public static final String SETTING_ZONE = "zoneIndex";
	public static final String SETTING_LICENCE_PLATE = "licencePLate";
	
	private Context context;
	private Activity activity;
	
	/**
	 * The context is used for preferences and the activity for finding views; the caller passes
	 * the same activity for both.
	 */
	public SettingsManager(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}
	
	public void loadSettings() {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		Spinner citySpinner = (Spinner) activity.findViewById(R.id.spnCities);
		// With nothing saved yet, position 0 selects the first city.
		citySpinner.setSelection(settings.getInt(SETTING_CITY, 0));
		
		// The zone buttons are built when the city is selected, after this returns, so the saved
		// zone position is left on the group for the city listener to check.
		RadioGroup rBtnGrpAvailablezones = (RadioGroup) activity.findViewById(R.id.rBtnGrpAvailablezones);
		rBtnGrpAvailablezones.setTag(settings.getInt(SETTING_ZONE, 0));
		
		EditText txtLicencePlate = (EditText) activity.findViewById(R.id.txtLicencePlate);
		// With nothing saved yet, the plate field is set to an empty string.
		txtLicencePlate.setText(settings.getString(SETTING_LICENCE_PLATE, ""));
	}
	
	public void saveSettings() {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		Spinner  citySpinner = (Spinner) activity.findViewById(R.id.spnCities);
		editor.putInt(SETTING_CITY, citySpinner.getSelectedItemPosition());
		
		RadioGroup rBtnGrpAvailablezones = (RadioGroup) activity.findViewById(R.id.rBtnGrpAvailablezones);
		// Finds the child position of the checked button. If none is checked, the zone key is not
		// written and keeps its earlier value.
		for (int i = 0; i < rBtnGrpAvailablezones.getChildCount(); i++) {
			View zoneButton = rBtnGrpAvailablezones.getChildAt(i);
			if(zoneButton.getId() == rBtnGrpAvailablezones.getCheckedRadioButtonId()) {
				editor.putInt(SETTING_ZONE, i);
			}
		}
		
		EditText txtLicencePlate = (EditText) activity.findViewById(R.id.txtLicencePlate);
		editor.putString(SETTING_LICENCE_PLATE, txtLicencePlate.getText().toString());
		
		// commit writes the values synchronously before returning.
		editor.commit();
	}
	
	
}
