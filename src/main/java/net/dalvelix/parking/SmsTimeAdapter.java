/*
 * Supplies the duration grid with a fixed number of cells. Cell n, counted from one, shows n times
 * the step in minutes, formatted through string resources, and carries an "hours.minutes" tag that
 * the activity reads. setTimeSpan replaces the step without redrawing, so the caller must notify
 * the grid afterwards.
 */
package net.dalvelix.parking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SmsTimeAdapter extends BaseAdapter {
	/**
	 * With the default step of 60 minutes, twenty cells cover one to twenty hours.
	 */
	private int itemCount = 20;

	private Context context;
	private int timeStepInMinutes;

	public SmsTimeAdapter(Context context, int timeStepInMinutes) {
		this.context = context;
		this.timeStepInMinutes = timeStepInMinutes;
	}

	public int getCount() {
		return itemCount;
	}

	public Object getItem(int position) {
		// There are no item objects; the activity reads the time from the cell view's tag instead.
		return null;
	}
	

	public long getItemId(int position) {
		
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView tv;

		
		// Reuses a recycled cell when one is offered; new cells get an 80 by 30 pixel size.
		if (convertView == null) {
			tv = new TextView(context);
			tv.setLayoutParams(new AbsListView.LayoutParams(80, 30));
		} else {
			tv = (TextView) convertView;
		}
		
		// The position is shifted by one so that the first cell is one step, not zero.
		formatView(tv, position+1);
		
		
		return tv;
	}

	private void formatView(TextView view, int element) {
		
		// Example: with a step of 90 and element 3, this gives 270 minutes, which is 4 hours 30,
		// so the hours-minutes format is used and the tag is "4.30". With a step of 30 and element
		// 1, hours is 0, so only the minutes format is used.
		int totalMinutes = element * this.timeStepInMinutes;
		
		int hours = totalMinutes / 60;
		int minutes = totalMinutes % 60;
		
		String time;
		
		if(hours == 0) {
			time = String.format(this.context.getString(R.string.time_format_minutes), minutes);
		} 
		else {
			if(minutes != 0) {
				time = String.format(this.context.getString(R.string.time_format_hours_minutes), hours, minutes);
			} else {
				time = String.format(this.context.getString(R.string.time_format_hours), hours);
			}
		}
		
		view.setText(time);
		// the tag holds the time as "hours.minutes"
		view.setTag(hours + "." + minutes);
		
		// A new rounded, mostly opaque white background is created on every bind.
		PaintDrawable d = new PaintDrawable(0xddffffff);
		d.setCornerRadius(10.0f);
     
 
		view.setBackgroundDrawable(d);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		
	}
	
	public void setTimeSpan(int timeSpan) {
		// The grid does not refresh here; the caller must call notifyDataSetChanged.
		this.timeStepInMinutes = timeSpan;
	}
}
