/*
 * Screen for paying for parking by SMS. The user picks a city in the spinner, which rebuilds the
 * zone radio buttons; checking a zone sets the duration grid's step to that zone's minimum span.
 * Tapping a duration checks the licence plate, asks for confirmation, then sends an SMS built from
 * the city identifier, the time, the zone identifier and the plate. SettingsManager restores the
 * city, zone and plate in onCreate and saves them in onStop.
 */
package net.dalvelix.parking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.dalvelix.parking.cities.City;
import net.dalvelix.parking.cities.CityManager;
import net.dalvelix.parking.cities.ParkingZone;

public class ParkingActivity extends Activity {

	/**
	 * Shared by the grid and the zone listener, which replaces its time step whenever a zone is
	 * checked.
	 */
	private SmsTimeAdapter smsTimeAdapter;
	private CityManager cityManager;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// The step starts at 60 minutes, so cells read one to twenty hours until a zone is
		// checked.
		smsTimeAdapter = new SmsTimeAdapter(this, 60);
		
        cityManager = new CityManager(this);
		
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(smsTimeAdapter);
		gridView.setOnItemClickListener(hourListClickListener);
		
		RadioGroup availableZones = (RadioGroup) findViewById(R.id.rBtnGrpAvailablezones);
		availableZones.setOnCheckedChangeListener(zonesCheckedChangeListener);
		
		Spinner citySpinner = (Spinner) findViewById(R.id.spnCities);
		citySpinner.setOnItemSelectedListener(citySelectedListener);
				
		// Cities are later looked up by spinner position, so getCityNames must list them in the
		// same order that getCityByIndex and getParkingZonesForCity use.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cityManager.getCityNames());
		
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(spinnerArrayAdapter);
		
		// Runs after the spinner has its adapter, so the saved city position can be selected; the
		// saved zone is applied later by the city listener.
		SettingsManager sm = new SettingsManager(this, this);
		sm.loadSettings();
		 
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	
		
		// Saves whatever the widgets hold at each stop, overwriting the previous values.
		SettingsManager sm = new SettingsManager(this, this);
		sm.saveSettings();
	}
	
	// /----------------------------------------------------------------
	//			MEMBER METHODS
	protected City getSelectedCity() {
		 Spinner citySpinner = (Spinner) findViewById(R.id.spnCities);
		 
		 // The spinner position doubles as the city index in the manager.
		 return cityManager.getCityByIndex(citySpinner.getSelectedItemPosition());
	}

	protected ParkingZone getSelectedParkingZone() {
		City curentCity = getSelectedCity();
		
		RadioGroup availableZones = (RadioGroup) findViewById(R.id.rBtnGrpAvailablezones);
		// If no button is checked this is -1, findViewById returns null and the next line throws.
		int checkedRadioButtonId = availableZones.getCheckedRadioButtonId();
		
		RadioButton bt = (RadioButton) findViewById(checkedRadioButtonId);
		// The button tag is the zone identifier set by the city listener.
		return curentCity.getParkingZoneByIdentifier(bt.getTag().toString());
	}
	
	/**
	 * Only shows a confirmation dialog; the SMS is sent by SendSmsOkListener when Yes is pressed,
	 * and No just closes the dialog.
	 */
	protected void sendSms(String time){
		EditText txtCar = (EditText) findViewById(R.id.txtLicencePlate);
		// The plate is trimmed here, matching the trimmed emptiness check in the grid listener.
		String licencePlate = txtCar.getText().toString().trim();
		ParkingZone parkingZone = getSelectedParkingZone();
		
    	new AlertDialog.Builder(this)
		.setMessage(String.format(this.getString(R.string.send_confirm_dialog), time, parkingZone.getName(), licencePlate))
		.setPositiveButton(this.getString(R.string.yes), new SendSmsOkListener(this, parkingZone.getZoneIdentifier(), time, licencePlate)).setNegativeButton(this.getString(R.string.no), null).show();
	}
	
	
	// /----------------------------------------------------------------
	//			EVENT LISTENERS
	private RadioGroup.OnCheckedChangeListener zonesCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup rg, int checkedId) {
			// find which radio button is selected
			RadioButton bt = (RadioButton) findViewById(checkedId);
	
			City city = getSelectedCity();
			ParkingZone parkingZone = city.getParkingZoneByIdentifier(bt.getTag().toString());
			
			// The zone's minimum span becomes the step in minutes: a span of 30 gives cells of 30
			// minutes, 1 hour, 1 hour 30 and so on. notifyDataSetChanged makes the grid redraw its
			// cells with the new step.
			smsTimeAdapter.setTimeSpan(parkingZone.getMinimumTimeSpan());
			smsTimeAdapter.notifyDataSetChanged();
		}
	};
	
	private AdapterView.OnItemClickListener hourListClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			EditText txtLicencePlate = (EditText) findViewById(R.id.txtLicencePlate);

			String licencePlate = txtLicencePlate.getText().toString();
			
			// check form data
			if (licencePlate.trim().length() == 0) {
				Toast error = Toast.makeText(getApplicationContext(),
						R.string.validation_licence_empty, Toast.LENGTH_LONG);
				// Shows the error near the top left of the screen, offset 50 by 80 pixels.
				error.setGravity(Gravity.TOP | Gravity.LEFT, 50, 80);
				error.show();
			} else {

				if (v instanceof TextView) {
					TextView tv = (TextView) v;
					
					// The cell tag is the "hours.minutes" string from SmsTimeAdapter, for example
					// "1.30". It goes unchanged into both the dialog text and the SMS.
					sendSms(tv.getTag().toString());
				}
			}

		}
	};
	
	private AdapterView.OnItemSelectedListener citySelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int selectedItemIndex, long id) {
			RadioGroup availableZones = (RadioGroup) findViewById(R.id.rBtnGrpAvailablezones);
			// Drops the previous city's buttons so that only the new city's zones are shown.
			availableZones.removeAllViews();
			
			// The zones come from the same index that was selected in the spinner.
			List<ParkingZone> parkingZones = cityManager.getParkingZonesForCity(selectedItemIndex);
			
			for (ParkingZone parkingZone : parkingZones) {
				RadioButton rb = new RadioButton(availableZones.getContext());
			    rb.setText(parkingZone.getName());
			    rb.setTag(parkingZone.getZoneIdentifier());
			    availableZones.addView(rb);
			}
			
			// Checks the saved zone on the first selection after the settings are loaded, else the
			// first zone, which fires the zone listener. The city must have at least one zone,
			// otherwise getChildAt(0) is null.
			Object savedZone = availableZones.getTag();
			// Clearing the tag makes every later city change start at that city's first zone.
			availableZones.setTag(null);
			availableZones.check(availableZones.getChildAt(savedZone == null ? 0 : (Integer) savedZone).getId());
		}
	
		// Nothing is cleared when the selection is lost, so the old zone buttons stay in place.
		public void onNothingSelected(AdapterView<?> parent){
			
		}
	};
	
	/**
	 * Holds the zone, time and plate taken when the dialog was built; the city is read again from
	 * the spinner when Yes is pressed.
	 */
	private class SendSmsOkListener implements DialogInterface.OnClickListener {
		private String zoneIdentifier;
		private String licencePlate;
		private String time;
		private Context context;

		public SendSmsOkListener(Context context, String zoneIdentifier, String time, String licencePlate){
			this.zoneIdentifier = zoneIdentifier;
			this.time = time;
			this.licencePlate = licencePlate;
			this.context = context;
		}
		
		public void onClick(DialogInterface dialog, int which) {
			City city = getSelectedCity();
			
			SmsManager smsManager = SmsManager.getDefault();
			// The number and message format come from string resources, with the arguments in the
			// order city identifier, time, zone identifier, plate. No sent or delivery intents are
			// passed, so there is no report of whether the message was sent.
			smsManager.sendTextMessage(getString(R.string.parking_phone), null, String.format(getString(R.string.parking_format), city.getIdentifier(), time, zoneIdentifier, licencePlate), null, null);
			
			// This confirmation appears as soon as the message is handed to SmsManager, not when
			// it is delivered.
			new AlertDialog.Builder(context).setMessage(getString(R.string.message_sent)).setNegativeButton(getString(R.string.ok), null).show();
		}
		
	}
	
}
